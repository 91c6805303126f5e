/*
 * Every server tick the habitat level's rain and thunder follow the overworld's.
 */
package com.quasalor.terrariums.weather;

import com.quasalor.terrariums.TerrariumsMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;

public final class HabitatWeatherSync {

    private HabitatWeatherSync() {}

    public static void register() {
        // Runs at the end of every server tick; returns early when the server has no habitat level
        // loaded.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            ServerLevel overworld = server.overworld();
            ServerLevel habitat = server.getLevel(TerrariumsMod.HABITAT_DIM);
            if (habitat == null) return;
            // Writes only when either flag differs, copying both at once, so in the steady state
            // each tick costs just the comparisons.
            if (habitat.isRaining() != overworld.isRaining() || habitat.isThundering() != overworld.isThundering()) {
                habitat.setWeatherParameters(0, 0, overworld.isRaining(), overworld.isThundering());
            }
        });
    }
}
