// Stands in for the game's server-side player: its server, game mode, permission level, respawn point and teleports.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /**
     * Permission level is a settable field in this stub; the game works it out from the server's
     * operator list.
     */
    private int permissionLevel;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private @Nullable BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    @Override public ServerLevel level() { return (ServerLevel) level; }

    public void setPermissionLevel(int level) { permissionLevel = level; }

    public ResourceKey<Level> getRespawnDimension() { return respawnDimension; }

    public @Nullable BlockPos getRespawnPosition() { return respawnPosition; }

    public void setRespawnPosition(ResourceKey<Level> dimension, @Nullable BlockPos pos) {
        respawnDimension = dimension;
        respawnPosition = pos;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, position(), this, permissionLevel);
    }

    // Moves the player, into another level when the target differs.
    public void teleportTo(ServerLevel target, double x, double y, double z) {
        if (target != level) {
            level.removeEntity(this);
            target.addFreshEntity(this);
        }
        setPos(x, y, z);
    }
}
