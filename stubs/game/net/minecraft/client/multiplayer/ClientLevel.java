// Stand-in for the game's client level: a level on the client side of a connection, with the
// dimension type and sea level it was created with; its clock follows the connected server level.
package net.minecraft.client.multiplayer;

import net.minecraft.client.renderer.LevelExtractor;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class ClientLevel extends Level implements BlockAndTintGetter {
    private final ClientPacketListener connection;
    private final Holder<DimensionType> dimensionType;
    private final int seaLevel;

    public ClientLevel(ClientPacketListener connection, ClientLevelData data, ResourceKey<Level> dimension,
                       Holder<DimensionType> dimensionType, int viewDistance, int simulationDistance,
                       LevelExtractor levelExtractor, boolean debug, long seed, int seaLevel) {
        super(dimension, true);
        this.connection = connection;
        this.dimensionType = dimensionType;
        this.seaLevel = seaLevel;
    }

    @Override public Holder<DimensionType> dimensionTypeRegistration() { return dimensionType; }

    @Override public int getSeaLevel() { return seaLevel; }

    @Override public long getGameTime() { return connection.serverPlayer.level().getGameTime(); }

    public static class ClientLevelData {
        public ClientLevelData(Difficulty difficulty, boolean hardcore, boolean flat) {}
    }
}
