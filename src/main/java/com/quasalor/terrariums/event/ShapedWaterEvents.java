/*
 * A water bucket used on a shaped terrarium whose shape has an aquarium turns it into that
 * aquarium (terrarium_beam -> aquarium_beam), keeping its block entity data, and leaves an empty
 * bucket; an empty bucket used on such an aquarium turns it back and becomes a water bucket.
 */
package com.quasalor.terrariums.event;

import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.block.ShapedTankBlock;
import com.quasalor.terrariums.cryo.CryoCapture;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class ShapedWaterEvents {

    private ShapedWaterEvents() {}

    public static void register() {
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            BlockPos pos = hit.getBlockPos();
            BlockState state = level.getBlockState(pos);
            ItemStack stack = player.getItemInHand(hand);
            boolean fill = stack.is(Items.WATER_BUCKET);
            if (level.isClientSide() || !(state.getBlock() instanceof ShapedTankBlock tank)
                    || !tank.shape().hasAquarium() || !fill && !stack.is(Items.BUCKET) || tank.isAquarium() == fill) {
                return InteractionResult.PASS;
            }
            Block target = BuiltInRegistries.BLOCK.getValue(
                    TerrariumsMod.id((fill ? "aquarium_" : "terrarium_") + tank.shape().blockId()));
            BlockEntity old = level.getBlockEntity(pos);
            CompoundTag data = old == null ? null : old.saveWithoutMetadata(level.registryAccess());
            level.setBlockAndUpdate(pos, target.withPropertiesOf(state));
            BlockEntity now = level.getBlockEntity(pos);
            if (data != null && now != null) now.loadWithComponents(data, level.registryAccess());
            CryoCapture.useOne(player, hand, stack, new ItemStack(fill ? Items.BUCKET : Items.WATER_BUCKET));
            return InteractionResult.SUCCESS;
        });
    }
}
