/*
 * Puts back a barrier broken in the habitat dimension: barriers are the shell round each habitat.
 */
package com.quasalor.terrariums.event;

import com.quasalor.terrariums.TerrariumsMod;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.world.level.block.Blocks;

public final class HabitatRepair {

    private HabitatRepair() {}

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            if (TerrariumsMod.HABITAT_DIM.equals(level.dimension()) && state.is(Blocks.BARRIER)) {
                level.setBlockAndUpdate(pos, state);
            }
        });
    }
}
