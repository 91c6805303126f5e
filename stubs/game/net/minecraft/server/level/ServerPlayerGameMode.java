// Stands in for the game's player interaction handler: using an item on a block, and breaking a block.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    // The callback first, then the block (with the item, then bare-handed), then the item itself.
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        // Unlike the game, spectators and item cooldowns are not checked, and creative use does
        // not restore the stack count afterwards.
        InteractionResult r = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
        if (r != InteractionResult.PASS) return r;
        BlockState state = level.getBlockState(hit.getBlockPos());
        boolean skipBlock = player.isSecondaryUseActive() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
        if (!skipBlock) {
            r = state.useItemOn(stack, level, player, hand, hit);
            if (r.consumesAction() || r == InteractionResult.FAIL) return r;
            if (r == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
                r = state.useWithoutItem(level, player, hit);
                if (r.consumesAction() || r == InteractionResult.FAIL) return r;
            }
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(level, player, hand, stack, hit));
    }

    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        // The game also checks the game mode, fires the cancellable BEFORE event and drops the
        // block's items; here only AFTER fires.
        if (state.isAir()) return false;
        BlockEntity be = level.getBlockEntity(pos);
        level.removeBlock(pos, false);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, be);
        return true;
    }
}
