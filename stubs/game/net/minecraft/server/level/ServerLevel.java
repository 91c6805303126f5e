// Stands in for the game's server level: a level of a running server, with its world spawn and weather controls.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private BlockPos spawn = new BlockPos(0, 64, 0);
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        Path dir = dimension == OVERWORLD ? server.getWorldPath()
            : server.getWorldPath().resolve("dimensions").resolve(dimension.location().getNamespace()).resolve(dimension.location().getPath());
        this.dataStorage = new DimensionDataStorage(dir.resolve("data"));
    }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public MinecraftServer getServer() { return server; }

    public Iterable<Entity> getAllEntities() { return getEntities(); }

    public BlockPos getSharedSpawnPos() { return spawn; }

    /**
     * clearTime and rainTime are ignored and the levels jump straight to 0 or 1, unlike the game,
     * which stores both durations and fades the levels over ticks.
     */
    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) {
        setRainLevel(raining ? 1 : 0);
        setThunderLevel(thundering ? 1 : 0);
    }
}
