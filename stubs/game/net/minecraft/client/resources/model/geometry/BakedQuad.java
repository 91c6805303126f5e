// Stands in for the game's baked quad: four corners (block units, counter-clockwise seen from the
// front), their atlas uvs, facing, tint index (-1 none) and sprite.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public record BakedQuad(float[] positions, float[] uvs, Direction direction, int tintIndex, TextureAtlasSprite sprite) {
}
