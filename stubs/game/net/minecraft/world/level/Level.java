// Stands in for the game's level: a sparse block map, block entities, entities, game time, weather, light and biome answers.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FluidState;
import org.jetbrains.annotations.Nullable;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    private final ResourceKey<Level> dimension;
    public final boolean isClientSide;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private float rainLevel, thunderLevel;

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }

    public boolean isClientSide() { return isClientSide; }

    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }

    /**
     * Every level reports the overworld dimension type here; the game uses each level's own type.
     */
    public Holder<DimensionType> dimensionTypeRegistration() {
        return registryAccess().lookupOrThrow(Registries.DIMENSION_TYPE).wrapAsHolder(DimensionType.OVERWORLD);
    }

    /**
     * Fixed at 63 here; the game reads sea level from the generator settings.
     */
    public int getSeaLevel() { return 63; }

    @Override public BlockState getBlockState(BlockPos pos) {
        BlockState s = blocks.get(pos.asLong());
        return s != null ? s : Blocks.AIR.defaultBlockState();
    }

    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    // Places the state; a new block drops the old block entity and gets its own when it carries one.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: no neighbour updates or client sync happen, unlike the game.
        long key = pos.asLong();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(key);
        else blocks.put(key, state);
        BlockEntity be = blockEntities.get(key);
        if (old.getBlock() != state.getBlock()) {
            if (be != null) blockEntities.remove(key);
            if (state.getBlock() instanceof EntityBlock eb) {
                BlockEntity fresh = eb.newBlockEntity(pos.immutable(), state);
                if (fresh != null) setBlockEntity(fresh);
            }
            state.onPlace(this, pos.immutable(), old, false);
        } else if (be != null) be.setBlockState(state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    public boolean removeBlock(BlockPos pos, boolean moved) {
        // Any fluid leaves water here; the game restores the fluid's own block, so lava stays
        // lava.
        return setBlock(pos, getFluidState(pos).isEmpty() ? Blocks.AIR.defaultBlockState() : Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
    }

    @Override public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos.asLong()); }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.getBlockPos().asLong(), be);
    }

    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {}

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public List<Entity> getEntities() { return List.copyOf(entities); }

    public Holder<Biome> getBiome(BlockPos pos) { return getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2); }

    /**
     * Always plains here; the game reads the biome stored in the chunk.
     */
    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        return registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains")));
    }

    public int getBlockTint(BlockPos pos, ColorResolver resolver) { return resolver.getColor(getBiome(pos).value(), pos.getX(), pos.getZ()); }

    /**
     * Sky light is always 15 and block light is just the block's own emission, not light spread
     * from neighbours.
     */
    public int getBrightness(LightLayer layer, BlockPos pos) { return layer == LightLayer.SKY ? 15 : getBlockState(pos).getLightEmission(); }

    public int getRawBrightness(BlockPos pos, int amount) { return Math.max(getBrightness(LightLayer.BLOCK, pos), getBrightness(LightLayer.SKY, pos) - amount); }

    public long getGameTime() { return gameTime; }

    public void setRainLevel(float level) { rainLevel = Math.max(0, Math.min(1, level)); }

    public void setThunderLevel(float level) { thunderLevel = Math.max(0, Math.min(1, level)); }

    public boolean isRaining() { return rainLevel > 0.2f; }

    public boolean isThundering() { return thunderLevel * rainLevel > 0.9f; }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}

    // One game tick: the clock advances, then every entity ticks.
    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities)) {
            e.tick();
        }
    }
}
