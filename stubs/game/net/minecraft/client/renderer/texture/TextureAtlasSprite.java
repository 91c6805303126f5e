// Stands in for a sprite on a texture atlas: its name and its rectangle on the sheet.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public final class TextureAtlasSprite {
    private final Identifier name;
    private final float u0, v0, u1, v1;

    TextureAtlasSprite(Identifier name, float u0, float v0, float u1, float v1) {
        this.name = name;
        this.u0 = u0;
        this.v0 = v0;
        this.u1 = u1;
        this.v1 = v1;
    }

    public Identifier name() {
        return name;
    }

    // Atlas u of a sprite pixel column, 0..16 across the sprite.
    public float getU(float pixel) {
        return u0 + (u1 - u0) * pixel / 16f;
    }

    public float getV(float pixel) {
        return v0 + (v1 - v0) * pixel / 16f;
    }
}
