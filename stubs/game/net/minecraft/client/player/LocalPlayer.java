// Stand-in for the game's client player: faces where the connected server player faces.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer mirrored;

    public LocalPlayer(ClientLevel level, ServerPlayer mirrored) {
        super(level, mirrored.getScoreboardName());
        this.mirrored = mirrored;
    }

    @Override public Direction getDirection() { return mirrored.getDirection(); }
}
