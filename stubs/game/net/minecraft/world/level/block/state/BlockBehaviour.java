// Stands in for the game's block behaviour base: block properties and the per-state hooks blocks override.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.block(); }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return properties.hasCollision ? state.getShape(level, pos) : Shapes.empty();
    }

    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected boolean canBeReplaced(BlockState state, BlockPlaceContext ctx) {
        return properties.replaceable && (ctx.getItemInHand().isEmpty() || ctx.getItemInHand().getItem() != state.getBlock().asItem());
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) {}

    // Only what the stand-in reads is kept: collision, air, replaceable and light; the rest is accepted and ignored.
    public static class Properties {
        public boolean hasCollision = true, isAir, replaceable;
        public ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties of() { return new Properties(); }

        public Properties noCollision() { hasCollision = false; return this; }

        public Properties noOcclusion() { return this; }

        public Properties lightLevel(ToIntFunction<BlockState> f) { lightEmission = f; return this; }

        public Properties sound(SoundType s) { return this; }

        public Properties strength(float destroy, float resist) { return this; }

        public Properties strength(float both) { return this; }

        public Properties instabreak() { return this; }

        public Properties replaceable() { replaceable = true; return this; }

        public Properties air() { isAir = true; return this; }
    }
}
