// Stands in for the game's level render extraction: what the frame would draw for a block, with no
// renderer behind it. It gathers a block's model parts as a chunk mesh build does, and decides
// whether the looked-at block gets its outline (the loader's outline event can veto it).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class LevelExtractor {
    public List<BlockStateModelPart> collectBlockParts(BlockAndTintGetter level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        List<BlockStateModelPart> parts = new ArrayList<>();
        Minecraft.getInstance().getModelManager().getBlockModel(state)
                .collectParts(level, pos, state, RandomSource.create(pos.asLong()), parts);
        return parts;
    }

    // The outline the frame draws around the looked-at block, or null when none is drawn.
    public @Nullable BlockOutlineRenderState extractBlockOutline(BlockGetter level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return null;
        BlockOutlineRenderState outline = new BlockOutlineRenderState(pos, state);
        return WorldRenderEvents.BEFORE_BLOCK_OUTLINE.invoker().beforeBlockOutline(outline) ? outline : null;
    }
}
