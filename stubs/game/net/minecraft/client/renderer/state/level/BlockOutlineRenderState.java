// Stands in for the game's extracted block outline of a frame: the looked-at block.
package net.minecraft.client.renderer.state.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public record BlockOutlineRenderState(BlockPos pos, BlockState blockState) {
}
