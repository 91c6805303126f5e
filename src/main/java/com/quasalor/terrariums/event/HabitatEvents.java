/*
 * Every server tick, a player in the habitat dimension who is sneaking is sent out, unless the
 * config disables sneaking to leave.
 */
package com.quasalor.terrariums.event;

import com.quasalor.terrariums.Notices;
import com.quasalor.terrariums.TerrariumsConfig;
import com.quasalor.terrariums.habitat.HabitatManager;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class HabitatEvents {

    private HabitatEvents() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (TerrariumsConfig.sneakToLeaveDisabled()) return;
            for (ServerPlayer player : List.copyOf(server.getPlayerList().getPlayers())) {
                if (player.isShiftKeyDown() && HabitatManager.sendOut(player)) {
                    Notices.tell(player, Component.translatable("message.terrariums.left"), true);
                }
            }
        });
    }
}
