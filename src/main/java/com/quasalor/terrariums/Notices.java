/*
 * Sends a player a chat line, or an action-bar line when actionBar is true. tell checks the config
 * switch first and show does not, so keep show for output that must still appear under
 * disableMessages.
 */
package com.quasalor.terrariums;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Messages the mod hands a player, either as a chat line or on the action bar.
 *
 * {@link #tell} obeys the option that silences messages; {@link #show} always reaches the player.
 */
public final class Notices {

    private Notices() {}

    /**
     * A message for the player, unless messages are disabled in the config.
     * A null player is ignored.
     */
    public static void tell(@Nullable Player player, Component message, boolean actionBar) {
        if (player == null) return;
        // The switch is read on every call, so a changed setting applies to the next message;
        // before the config loads it reads false and messages go out.
        if (TerrariumsConfig.messagesDisabled()) return;
        if (actionBar) {
            player.sendOverlayMessage(message);
        } else {
            player.sendSystemMessage(message);
        }
    }

    /**
     * A message that still reaches the player when messages are off.
     * A null player is ignored.
     */
    public static void show(@Nullable Player player, Component message, boolean actionBar) {
        if (player == null) return;
        if (actionBar) {
            player.sendOverlayMessage(message);
        } else {
            player.sendSystemMessage(message);
        }
    }
}
