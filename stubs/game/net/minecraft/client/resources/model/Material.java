// Stands in for the game's baked material: the sprite a model draws with.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public record Material(TextureAtlasSprite sprite) {
}
