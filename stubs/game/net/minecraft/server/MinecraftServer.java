// Stands in for the game's server: the overworld and habitat levels, players, ticks, start and save events, commands.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    private final Path worldDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        // The habitat dimension of the mod (TerrariumsMod.HABITAT_DIM).
        ResourceKey<Level> habitat = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("terrariums", "habitat"));
        levels.put(habitat, new ServerLevel(this, habitat));
    }

    public Path getWorldPath() { return worldDir; }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public @Nullable ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public PlayerList getPlayerList() { return playerList; }

    public Commands getCommands() { return commands; }

    // The console's command source: permission level 4.
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, Vec3.ZERO, null, 4);
    }

    public ServerPlayer spawnPlayer(String name, ServerLevel level, BlockPos pos) {
        ServerPlayer player = new ServerPlayer(this, level, name);
        player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(player);
        playerList.getPlayers().add(player);
        return player;
    }

    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this); }

    /**
     * Fires only the END world and server tick events; Fabric's START tick events are never raised
     * here.
     */
    public void tickServer() {
        for (ServerLevel level : levels.values()) {
            level.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(level);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void saveEverything() {
        // Saves only each level's data storage, not chunks or players as the game's save does.
        for (ServerLevel level : levels.values()) level.getDataStorage().save();
    }
}
