/*
 * Turns a saved block texture id back into the block state whose look is shown, or null when the
 * id is blank, does not parse or names no registered block.
 */
package com.quasalor.terrariums.client.render;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class BlockTextureResolver {

    private BlockTextureResolver() {}

    @Nullable
    public static BlockState state(String id) {
        if (id == null || id.isBlank()) return null;
        Identifier key = Identifier.tryParse(id);
        return key == null ? null : BuiltInRegistries.BLOCK.getOptional(key).map(Block::defaultBlockState).orElse(null);
    }
}
