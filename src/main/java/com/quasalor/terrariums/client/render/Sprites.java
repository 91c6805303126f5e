/*
 * Sprite lookups on the game's atlases.
 */
package com.quasalor.terrariums.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public final class Sprites {
    private Sprites() {}

    // A sprite of the block atlas, e.g. terrariums:block/glass_panel/red_stained_border.
    public static TextureAtlasSprite block(Identifier id) {
        return Minecraft.getInstance().getModelManager().getBlockAtlas().getSprite(id);
    }
}
