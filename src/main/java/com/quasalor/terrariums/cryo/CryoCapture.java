/*
 * A spawn egg or mob bucket used on a tank stores its creature (entity type and data, from
 * MobSources) in the tank's block entity; one item is used up and the player gets the source's
 * remainder. Works while the manager screen is disabled. Any other item is left to the game.
 */
package com.quasalor.terrariums.cryo;

import com.quasalor.terrariums.Notices;
import com.quasalor.terrariums.block.TankBlockEntity;
import com.quasalor.terrariums.compat.MobSources;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class CryoCapture {

    private CryoCapture() {}

    public static void register() {
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            if (level.isClientSide()) return InteractionResult.PASS;
            ItemStack stack = player.getItemInHand(hand);
            MobSources.Source source = MobSources.from(stack);
            if (source == null || !(level.getBlockEntity(hit.getBlockPos()) instanceof TankBlockEntity tank)) {
                return InteractionResult.PASS;
            }
            tank.addCreature(source.type(), source.data());
            useOne(player, hand, stack, MobSources.remainderFor(stack));
            Notices.tell(player, Component.translatable("message.terrariums.stored", source.type().getDescription()), true);
            return InteractionResult.SUCCESS;
        });
    }

    /** Uses one item of the held stack; the remainder takes its place, or goes to the inventory. */
    public static void useOne(Player player, InteractionHand hand, ItemStack stack, ItemStack remainder) {
        stack.shrink(1);
        if (stack.isEmpty()) player.setItemInHand(hand, remainder);
        else if (!remainder.isEmpty()) player.getInventory().add(remainder);
    }
}
