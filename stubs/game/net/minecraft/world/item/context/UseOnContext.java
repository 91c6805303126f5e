// Stands in for the game's context of an item used on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.Nullable;

public class UseOnContext {
    private final @Nullable Player player;
    private final InteractionHand hand;
    private final BlockHitResult hit;
    private final Level level;
    private final ItemStack stack;

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
        this.level = level;
        this.stack = stack;
    }

    protected final BlockHitResult getHitResult() { return hit; }

    public BlockPos getClickedPos() { return hit.getBlockPos(); }

    public Direction getClickedFace() { return hit.getDirection(); }

    public Vec3 getClickLocation() { return hit.getLocation(); }

    public ItemStack getItemInHand() { return stack; }

    public @Nullable Player getPlayer() { return player; }

    public InteractionHand getHand() { return hand; }

    public Level getLevel() { return level; }

    public Direction getHorizontalDirection() { return player == null ? Direction.NORTH : player.getDirection(); }
}
