/*
 * A block state model that wraps another and hands every call on to it. Subclasses override what
 * they draw themselves and read the wrapped model through delegate.
 */
package com.quasalor.terrariums.platform;

import java.util.List;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class DelegateBlockStateModel implements BlockStateModel {
    protected final BlockStateModel delegate;

    public DelegateBlockStateModel(BlockStateModel delegate) {
        this.delegate = delegate;
    }

    @Override
    public void collectParts(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random,
            List<BlockStateModelPart> parts) {
        delegate.collectParts(level, pos, state, random, parts);
    }

    @Override
    public Material particleMaterial() {
        return delegate.particleMaterial();
    }
}
