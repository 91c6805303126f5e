/*
 * The curved glass of a tunnel: its wall part stands on its FACING side and its flat edge, a roof
 * for TOP or a floor for BOTTOM, points the other way. Placed like stairs: facing from the player,
 * half from the clicked face and height. The static tests tell GlassPanelModel how a pane meets it.
 */
package com.quasalor.terrariums.tunnel;

import com.quasalor.terrariums.block.GlassPanelBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GlassArchBlock extends Block {

    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;

    /** The panel whose glass this arch is made of. */
    final Block panel;

    public GlassArchBlock(Properties properties, Block panel) {
        super(properties);
        this.panel = panel;
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(HALF, Half.BOTTOM));
    }

    /** An arch whose wall stands on that side. */
    public static boolean endsAt(BlockGetter level, BlockPos pos, BlockState state, Direction side) {
        return state.getBlock() instanceof GlassArchBlock && state.getValue(FACING) == side;
    }

    /**
     * An arch whose wall stands on that side and whose half meets a wall: way is the direction from
     * the wall to the arch, UP wants a TOP arch standing on the wall, DOWN a BOTTOM one under it.
     */
    public static boolean meets(BlockGetter level, BlockPos pos, BlockState state, Direction side, Direction way) {
        return endsAt(level, pos, state, side) && way.getAxis() == Direction.Axis.Y
                && (state.getValue(HALF) == Half.TOP) == (way == Direction.UP);
    }

    /** An arch whose flat edge points toward dir. */
    public static boolean flatTo(BlockState state, Direction dir) {
        return state.getBlock() instanceof GlassArchBlock && state.getValue(FACING).getOpposite() == dir;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, HALF);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        boolean top = face == Direction.DOWN
                || face != Direction.UP && context.getClickLocation().y - context.getClickedPos().getY() > 0.5;
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection())
                .setValue(HALF, top ? Half.TOP : Half.BOTTOM);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.or(GlassPanelBlock.pane(state.getValue(FACING)),
                GlassPanelBlock.pane(state.getValue(HALF) == Half.TOP ? Direction.UP : Direction.DOWN));
    }
}
