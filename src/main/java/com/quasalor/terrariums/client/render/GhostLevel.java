/*
 * Stands in for a client level and answers block, block-entity, biome, tint and light queries from
 * data the caller installs rather than from loaded chunks. Blocks come from an n³ array of
 * block-state ids indexed x + z·n + y·n². Outside that cube the level reports barriers, or air
 * above it. Biome tint can come from per-cell paint maps and blend modes, with a Beyond supplier
 * for positions outside the cube. Averaged results are cached until the paint, blends, Beyond or fixed biome
 * change. Particles, sounds and level or game events are dropped, and game time follows the real
 * client level.
 */
package com.quasalor.terrariums.client.render;

import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.compat.PaletteTints;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class GhostLevel extends ClientLevel {

    /**
     * Block-state ids for the cube, indexed lx + lz·size + ly·size².
     */
    private int[] slice;

    /**
     * Keyed by BlockPos.asLong.
     */
    private Map<Long, BlockEntity> blockEntities = Map.of();

    private int size = 16;

    private Holder<Biome> biome;

    /**
     * Maps a slice index to a biome id.
     */
    private Int2ObjectMap<Identifier> paint = Int2ObjectMaps.emptyMap();

    /**
     * Remembers registry lookups per id, including misses stored as an empty Optional. It is never
     * cleared here.
     */
    private final Map<Identifier, Optional<Holder<Biome>>> painted = new HashMap<>();

    private int ambientBlock = 15;
    private int ambientSky = 15;

    /**
     * Borrows the dimension type and sea level from mc.level, so a client level must already
     * exist; create checks this first.
     */
    private GhostLevel(ClientPacketListener connection, ClientLevel.ClientLevelData data, Minecraft mc) {
        super(connection, data, TerrariumsMod.HABITAT_DIM,
            mc.level.dimensionTypeRegistration(), 2, 2,
            mc.levelExtractor, false, 0L, mc.level.getSeaLevel());
    }

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Returns null both when no level or connection exists yet and when construction throws, so
     * callers must handle null.
     */
    public static @Nullable GhostLevel create(Minecraft mc) {
        if (mc.level == null || mc.getConnection() == null) {
            LOGGER.warn("Terrariums: no client level/connection yet, ghost world deferred");
            return null;
        }
        try {
            GhostLevel ghost = new GhostLevel(mc.getConnection(),
                new ClientLevelData(Difficulty.PEACEFUL, false, false), mc);
            LOGGER.info("Terrariums: ghost world ready — habitat mobs will animate");
            return ghost;
        } catch (Throwable t) {
            LOGGER.error("Terrariums: ghost world creation FAILED — falling back to in-block ticking (animations degraded)", t);
            return null;
        }
    }

    /**
     * Counts downward from -1, so the first id handed out is -2.
     */
    private static final AtomicInteger COPY_IDS = new AtomicInteger(-1);

    // Negative ids keep copies from clashing with real entity ids.
    public static int nextCopyId() {
        return COPY_IDS.decrementAndGet();
    }

    /**
     * Entities created in this level take their ids from the same negative counter.
     */
    public int getNextEntityId() {
        return nextCopyId();
    }

    /**
     * Clears block entities, so setBlockEntities must come after this call. Size is clamped to at
     * least 4. Example: size 2 becomes 4, and then an 8-entry array is shorter than 64, so every
     * in-cube query returns air.
     */
    public void setSlice(int[] blocks, int size) {
        this.slice = blocks;
        this.blockEntities = Map.of();
        this.size = Math.max(4, size);
    }

    public void setBlockEntities(Map<Long, BlockEntity> blockEntities) {
        this.blockEntities = blockEntities;
    }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return this.blockEntities.get(pos.asLong());
    }

    /**
     * Example with size 16: (1, 2, 3) maps to index 1 + 48 + 512 = 561. Positions above the cube
     * give air, while those to the sides or below give barriers.
     */
    @Override
    public BlockState getBlockState(BlockPos pos) {
        int n  = this.size;
        int lx = pos.getX();
        int ly = pos.getY();
        int lz = pos.getZ();
        if (lx < 0 || lx >= n || ly < 0 || ly >= n || lz < 0 || lz >= n) {
            if (ly >= n) return Blocks.AIR.defaultBlockState();
            return Blocks.BARRIER.defaultBlockState();
        }
        int[] s = this.slice;
        // A missing or too-short slice reads as air instead of indexing past its end.
        if (s == null || s.length < n * n * n) return Blocks.AIR.defaultBlockState();
        return Block.stateById(s[lx + lz * n + ly * n * n]);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    /**
     * The maps are compared by reference. Passing the same map again after changing it in place
     * keeps the old averaged tints in the cache.
     */
    public void setPaint(Int2ObjectMap<Identifier> paint, Int2IntMap blends) {
        Int2ObjectMap<Identifier> now = paint == null ? Int2ObjectMaps.emptyMap() : paint;
        if (now != this.paint || blends != this.blends) this.blended.clear();
        this.paint = now;
        this.blends = blends == null ? new Int2IntOpenHashMap() : blends;
    }

    private Int2IntMap blends = new Int2IntOpenHashMap();

    /**
     * Maps a slice index to a code. A missing entry is read as -1, meaning none.
     */
    private Int2IntMap shaped = new Int2IntOpenHashMap();

    public void setShaped(Int2IntMap shaped) {
        this.shaped = shaped == null ? new Int2IntOpenHashMap() : shaped;
    }

    /**
     * Returns null outside the cube, when no codes are set, or for a negative code.
     */
    public @Nullable Integer shapedAt(BlockPos pos) {
        int n = this.size;
        int lx = pos.getX();
        int ly = pos.getY();
        int lz = pos.getZ();
        if (lx < 0 || ly < 0 || lz < 0 || lx >= n || ly >= n || lz >= n || this.shaped.isEmpty()) return null;
        int code = this.shaped.getOrDefault(lx + lz * n + ly * n * n, -1);
        return code < 0 ? null : code;
    }

    private @Nullable Beyond beyond;
    private boolean beyondBlends;

    // Supplies biome paint and blend modes for positions outside the slice.
    public interface Beyond {

        @Nullable Identifier biome(int x, int y, int z);

        int blend(int x, int y, int z);
    }

    /**
     * Always clears the tint cache, because Beyond answers may differ for the same positions.
     */
    public void setBeyond(@Nullable Beyond beyond, boolean blends) {
        this.beyond = beyond;
        this.beyondBlends = blends;
        this.blended.clear();
    }

    /**
     * Keyed by the position's long form paired with the resolver. -1 records that no colour was
     * found.
     */
    private final Map<Object, Integer> blended = new HashMap<>();

    /**
     * Inside the cube, a missing entry yields the map's default return value, which is 0 for a new
     * fastutil map. Outside the cube without a Beyond, the mode is also 0.
     */
    private int blendAt(BlockPos pos) {
        int n = this.size;
        int lx = pos.getX();
        int ly = pos.getY();
        int lz = pos.getZ();
        if (lx >= 0 && ly >= 0 && lz >= 0 && lx < n && ly < n && lz < n)
            return this.blends.get(lx + lz * n + ly * n * n);
        return this.beyond == null ? 0 : this.beyond.blend(lx, ly, lz);
    }

    /**
     * Skips averaging when the centre is painted with mode 0, when the radius is 0, or when no
     * blending is configured anywhere. In those cases it returns the centre's colour or null.
     * Otherwise each sample counts as painted only if it has paint and either the centre is
     * painted or the sample's own mode is 2. Under mode 1, unpainted samples yield -1; under other
     * modes they fall back to the fixed biome when one is set.
     */
    private @Nullable Integer painted(BlockPos pos, ColorResolver resolver) {
        Holder<Biome> center = paintAt(pos);
        int mode   = blendAt(pos);
        int radius = PaletteTints.radius();
        if ((center != null && mode == 0) || radius == 0
                || this.blends.isEmpty() && !this.beyondBlends) {
            return center == null
                    ? null : resolver.getColor(center.value(), pos.getX(), pos.getZ());
        }
        List<Object> key = List.of(pos.asLong(), resolver);
        Integer known = this.blended.get(key);
        if (known != null) return known == -1 ? null : known;
        BlockPos.MutableBlockPos sample = new BlockPos.MutableBlockPos();
        int result = PaletteTints.average(radius, mode == 1, (dx, dz) -> {
            sample.set(pos.getX() + dx, pos.getY(), pos.getZ() + dz);
            Holder<Biome> biome = paintAt(sample);
            boolean isPainted = biome != null && (center != null || blendAt(sample) == 2);
            if (!isPainted) {
                if (mode == 1 || this.biome == null) return -1;
                biome = this.biome;
            }
            // Bit 24 marks samples taken from painted biomes.
            return (resolver.getColor(biome.value(), sample.getX(), sample.getZ()) & 0x00FFFFFF)
                    | (isPainted ? 0x01000000 : 0);
        });
        // The cache is cleared all at once after 8192 entries instead of being trimmed.
        if (this.blended.size() > 8192) this.blended.clear();
        this.blended.put(key, result);
        return result == -1 ? null : result;
    }

    /**
     * An empty paint map returns null even when a Beyond is set, so Beyond biomes are looked up
     * only while some paint exists.
     */
    private @Nullable Holder<Biome> paintAt(BlockPos pos) {
        if (this.paint.isEmpty()) return null;
        int n  = this.size;
        int lx = pos.getX();
        int ly = pos.getY();
        int lz = pos.getZ();
        Identifier id;
        if (lx < 0 || ly < 0 || lz < 0 || lx >= n || ly >= n || lz >= n) {
            if (this.beyond == null) return null;
            id = this.beyond.biome(lx, ly, lz);
        } else {
            id = this.paint.get(lx + lz * n + ly * n * n);
        }
        if (id == null) return null;
        return this.painted
            .computeIfAbsent(id, key -> registryAccess()
                .lookupOrThrow(Registries.BIOME).get(ResourceKey.create(Registries.BIOME, key))
                .map(h -> (Holder<Biome>) h))
            .orElse(null);
    }

    public void setBiome(@Nullable Holder<Biome> biome) {
        // Averaged tints take the fixed biome as the unpainted samples' colour.
        if (biome != this.biome) this.blended.clear();
        this.biome = biome;
    }

    /**
     * A fixed biome, once set, answers every position. It also serves as the fallback sample
     * colour for unpainted cells.
     */
    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return this.biome != null ? this.biome : super.getBiome(pos);
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        return this.biome != null ? this.biome : super.getNoiseBiome(x, y, z);
    }

    /**
     * Tries painted colour first, then the fixed biome, then the normal level behaviour.
     */
    @Override
    public int getBlockTint(BlockPos pos, ColorResolver resolver) {
        if (!this.paint.isEmpty() || this.beyond != null) {
            Integer paint = painted(pos, resolver);
            if (paint != null) return paint;
        }
        if (this.biome == null) return super.getBlockTint(pos, resolver);
        return resolver.getColor(this.biome.value(), pos.getX(), pos.getZ());
    }

    public void setAmbientLight(int block, int sky) {
        this.ambientBlock = block;
        this.ambientSky = sky;
    }

    /**
     * Sky light is the same everywhere. Block light is the larger of the ambient value and the
     * block's own emission.
     */
    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return this.ambientSky;
        return Math.max(this.ambientBlock, getBlockState(pos).getLightEmission());
    }

    /**
     * Example: block light 3, ambient sky 15 and amount 4 give max(3, 11) = 11.
     */
    @Override
    public int getRawBrightness(BlockPos pos, int amount) {
        return Math.max(getBrightness(LightLayer.BLOCK, pos), this.ambientSky - amount);
    }

    /**
     * Reports the cube's height for every column and heightmap type.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return this.size;
    }

    public boolean hasChunk(int chunkX, int chunkZ) {
        return true;
    }

    /**
     * Follows the real client level's clock, or returns 0 when there is none.
     */
    @Override
    public long getGameTime() {
        Minecraft mc = Minecraft.getInstance();
        return mc.level != null ? mc.level.getGameTime() : 0L;
    }

    /**
     * Particles, sounds and level or game events below are discarded.
     */
    public void addParticle(ParticleOptions options,
                            double x, double y, double z, double dx, double dy, double dz) {}

    public void addParticle(ParticleOptions options, boolean force, boolean alwaysShow,
                            double x, double y, double z, double dx, double dy, double dz) {}

    public void addAlwaysVisibleParticle(ParticleOptions options,
                                         double x, double y, double z, double dx, double dy, double dz) {}

    public void addAlwaysVisibleParticle(ParticleOptions options, boolean force,
                                         double x, double y, double z, double dx, double dy, double dz) {}

    public void playSeededSound(@Nullable Entity except, double x, double y, double z,
                                Holder<SoundEvent> sound, SoundSource source,
                                float volume, float pitch, long seed) {}

    public void playSeededSound(@Nullable Entity except, Entity sourceEntity,
                                Holder<SoundEvent> sound, SoundSource source,
                                float volume, float pitch, long seed) {}

    @Override
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
                               float volume, float pitch, boolean distanceDelay) {}

    public void levelEvent(@Nullable Entity source, int type, BlockPos pos, int data) {}

    public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) {}
}
