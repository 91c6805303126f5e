// Stands in for the game's vanilla blocks that the stand-in holds (registered under "minecraft" by BuiltInRegistries).
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public final class Blocks {
    public static final Map<String, Block> VANILLA = new LinkedHashMap<>();
    // The sixteen dye colours of the stained glasses and panes (registered, no fields).
    public static final String[] COLORS = { "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
        "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black" };

    public static final Block AIR = add("air", new Block(Properties.of().air().noCollision().replaceable()) {
        @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.empty(); }

        @Override protected RenderShape getRenderShape(BlockState s) { return RenderShape.INVISIBLE; }
    });
    public static final Block STONE = add("stone", new Block(Properties.of().strength(1.5f, 6f)));
    public static final Block BARRIER = add("barrier", new Block(Properties.of().strength(-1f, 3600000f).noOcclusion()) {
        @Override protected RenderShape getRenderShape(BlockState s) { return RenderShape.INVISIBLE; }
    });
    public static final Block WATER = add("water", new Block(Properties.of().noCollision().replaceable().strength(100f)) {
        @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(BlockStateProperties.LEVEL); }

        @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.empty(); }

        @Override protected RenderShape getRenderShape(BlockState s) { return RenderShape.INVISIBLE; }

        @Override protected FluidState getFluidState(BlockState s) {
            int level = s.getValue(BlockStateProperties.LEVEL);
            // Levels 0 to 8 match the game: 0 is a source of 8, 1 to 7 flow with 8 minus the
            // level, and 8 is a full falling flow. Levels 9 to 15 give 8 minus their low three
            // bits here, so 9 gives 7, where the game reads each of them as level 8. No falling
            // flag is kept.
            return new FluidState(Fluids.WATER, level == 0 ? 8 : Math.max(1, 8 - (level & 7)));
        }
    });
    public static final Block TORCH = add("torch", new Block(Properties.of().noCollision().instabreak().lightLevel(s -> 14).sound(SoundType.WOOD)) {
        @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return box(6, 0, 6, 10, 10, 10); }
    });
    public static final Block GLASS = glass("glass");
    public static final Block GLASS_PANE = pane("glass_pane");
    static {
        glass("tinted_glass");
        for (String c : COLORS) {
            glass(c + "_stained_glass");
            pane(c + "_stained_glass_pane");
        }
    }

    private static Block add(String id, Block block) {
        VANILLA.put(id, block);
        return block;
    }

    private static Block glass(String id) { return add(id, new Block(Properties.of().strength(0.3f).sound(SoundType.GLASS).noOcclusion())); }

    // A pane: a thin post plus an arm toward each connected side.
    private static Block pane(String id) {
        return add(id, new Block(Properties.of().strength(0.3f).sound(SoundType.GLASS).noOcclusion()) {
            @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
                b.add(BlockStateProperties.NORTH, BlockStateProperties.EAST, BlockStateProperties.SOUTH, BlockStateProperties.WEST, BlockStateProperties.WATERLOGGED);
            }

            {
                registerDefaultState(stateDefinition.any().setValue(BlockStateProperties.NORTH, false).setValue(BlockStateProperties.EAST, false)
                    .setValue(BlockStateProperties.SOUTH, false).setValue(BlockStateProperties.WEST, false).setValue(BlockStateProperties.WATERLOGGED, false));
            }

            @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) {
                VoxelShape shape = box(7, 0, 7, 9, 16, 9);
                if (s.getValue(BlockStateProperties.NORTH)) shape = Shapes.or(shape, box(7, 0, 0, 9, 16, 7));
                if (s.getValue(BlockStateProperties.SOUTH)) shape = Shapes.or(shape, box(7, 0, 9, 9, 16, 16));
                if (s.getValue(BlockStateProperties.WEST)) shape = Shapes.or(shape, box(0, 0, 7, 7, 16, 9));
                if (s.getValue(BlockStateProperties.EAST)) shape = Shapes.or(shape, box(9, 0, 7, 16, 16, 9));
                return shape;
            }

            @Override protected FluidState getFluidState(BlockState s) {
                return s.getValue(BlockStateProperties.WATERLOGGED) ? Fluids.WATER.getSource(false) : Fluids.EMPTY.defaultFluidState();
            }
        });
    }
}
