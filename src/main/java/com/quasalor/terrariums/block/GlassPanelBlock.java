/*
 * A glass block that carries a pane on any of its six sides and can hold water. A panel placed
 * against a face gets the pane on the side touching that face; using the same panel on one that
 * stands there adds the pane on the clicked side. The shape is the union of its panes.
 */
package com.quasalor.terrariums.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GlassPanelBlock extends Block {

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /** Indexed by Direction.ordinal(). */
    private static final BooleanProperty[] SIDES = { BlockStateProperties.DOWN, BlockStateProperties.UP,
            BlockStateProperties.NORTH, BlockStateProperties.SOUTH, BlockStateProperties.WEST, BlockStateProperties.EAST };

    public GlassPanelBlock(Properties properties) {
        super(properties);
        BlockState state = stateDefinition.any().setValue(WATERLOGGED, false);
        for (BooleanProperty side : SIDES) state = state.setValue(side, false);
        registerDefaultState(state);
    }

    public static boolean has(BlockState state, Direction side) {
        return state.getBlock() instanceof GlassPanelBlock && state.getValue(SIDES[side.ordinal()]);
    }

    /** The one-pixel pane box lying against the given side of a block. */
    public static VoxelShape pane(Direction side) {
        double lo = side.getAxisDirection() == Direction.AxisDirection.POSITIVE ? 15 : 0;
        return switch (side.getAxis()) {
            case X -> Block.box(lo, 0, 0, lo + 1, 16, 16);
            case Y -> Block.box(0, lo, 0, 16, lo + 1, 16);
            case Z -> Block.box(0, 0, lo, 16, 16, lo + 1);
        };
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SIDES).add(WATERLOGGED);
    }

    // The side touching the clicked face, or the clicked side itself when adding to the clicked panel.
    private static Direction side(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        return context.replacingClickedOnBlock() ? face : face.getOpposite();
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState there = context.getLevel().getBlockState(context.getClickedPos());
        BooleanProperty side = SIDES[side(context).ordinal()];
        if (there.is(this)) return there.setValue(side, true);
        boolean wet = context.getLevel().getFluidState(context.getClickedPos()).is(FluidTags.WATER);
        return defaultBlockState().setValue(side, true).setValue(WATERLOGGED, wet);
    }

    @Override
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        return context.getItemInHand().is(asItem()) && !has(state, side(context));
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = Shapes.empty();
        for (Direction d : Direction.values()) if (has(state, d)) shape = Shapes.or(shape, pane(d));
        return shape;
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }
}
