/*
 * Decides which blocks may serve as a tank texture, and turns a typed block id into the id to
 * save. normalize parses the text, looks it up in the block registry and then defers to
 * selectable. selectable checks three things in turn: the block has an item, it renders as a
 * model, and it has a full collision shape. A blank input clears the texture, while an unusable
 * one returns null so the caller can refuse it.
 */
package com.quasalor.terrariums;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Which blocks may be offered as a tank texture.
 *
 * A block must have an item, render as a plain model and fill its block with a full collision shape.
 */
public final class BlockTextureSelection {

    private BlockTextureSelection() {}

    /** True for a block worth offering as a tank texture. */
    public static boolean selectable(Block block) {
        // Blocks with no item form give air from asItem, so they are dropped before any state is
        // built.
        if (block == null || block.asItem() == Items.AIR) return false;
        BlockState state = block.defaultBlockState();
        if (state.getRenderShape() != RenderShape.MODEL) return false;
        try {
            // The check runs against an empty getter at the origin, so a block's shape is judged
            // without any neighbours.
            return state.isCollisionShapeFullBlock(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
        } catch (RuntimeException failed) {
            // A block that cannot answer without a real level is treated as not offered.
            TerrariumsLog.debugOnce(failed);
            return false;
        }
    }

    /**
     * The id that may be saved as a texture, or null to refuse the value.
     *
     * Blank gives an empty string, which clears the texture. Otherwise the value must parse to a
     * registered block that passes {@link #selectable(Block)}.
     */
    @Nullable
    public static String normalize(String raw) {
        if (raw == null || raw.isBlank()) return "";
        Identifier id = Identifier.tryParse(raw);
        if (id == null || !BuiltInRegistries.BLOCK.containsKey(id)) return null;
        Block block = BuiltInRegistries.BLOCK.getOptional(id).orElse(null);
        // Saves the parsed id's full string, so typing "stone" stores "minecraft:stone".
        return selectable(block) ? id.toString() : null;
    }
}
