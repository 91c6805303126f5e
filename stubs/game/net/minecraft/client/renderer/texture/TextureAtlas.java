// Stands in for a stitched texture atlas: each sprite asked for by name takes the next 16 px slot
// of a 1024 px sheet (no image is loaded).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureAtlas {
    private static final int ROW = 64;
    private final Map<Identifier, TextureAtlasSprite> sprites = new HashMap<>();

    public synchronized TextureAtlasSprite getSprite(Identifier name) {
        return sprites.computeIfAbsent(name, n -> {
            int slot = sprites.size();
            float u = (slot % ROW) / (float) ROW, v = (slot / ROW % ROW) / (float) ROW;
            return new TextureAtlasSprite(n, u, v, u + 1f / ROW, v + 1f / ROW);
        });
    }
}
