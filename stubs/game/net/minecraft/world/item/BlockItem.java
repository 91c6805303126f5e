// Stands in for the game's block item: places its block where it is used.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    @Override public InteractionResult useOn(UseOnContext ctx) { return place(new BlockPlaceContext(ctx)); }

    public InteractionResult place(BlockPlaceContext ctx) {
        if (!ctx.canPlace()) return InteractionResult.FAIL;
        // No survival or collision check, sound or game event happens here, unlike the game's
        // place.
        BlockState state = getPlacementState(ctx);
        Level level = ctx.getLevel();
        if (state == null || !level.setBlock(ctx.getClickedPos(), state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
        Player player = ctx.getPlayer();
        block.setPlacedBy(level, ctx.getClickedPos(), state, player, ctx.getItemInHand());
        ctx.getItemInHand().consume(1, player);
        return InteractionResult.SUCCESS;
    }

    protected @Nullable BlockState getPlacementState(BlockPlaceContext ctx) { return block.getStateForPlacement(ctx); }
}
