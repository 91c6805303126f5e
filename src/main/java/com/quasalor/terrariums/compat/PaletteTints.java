/*
 * Bridges to an optional tint mod, detected by its mod id, without linking against it. store gives
 * a per-level view of that mod's per-chunk blend and entry maps through method handles resolved
 * once at class load. When those handles are unavailable, it falls back to a Store that always
 * returns fresh empty maps. radius reads the client's biome blend setting, and average merges
 * colour samples around a point. With the mod absent, store returns NOTHING, radius is 0 and
 * average is -1, and the nested Client and Palette classes are never initialised.
 */
package com.quasalor.terrariums.compat;

import com.quasalor.terrariums.TerrariumsLog;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.longs.Long2ByteMap;
import it.unimi.dsi.fastutil.longs.Long2ByteOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;

public final class PaletteTints {

    private PaletteTints() {}

    /**
     * Flag bit above the 24 RGB bits that marks a sample as painted. average reads only the low 24
     * bits for colour, so the flag never appears in its result.
     */
    public static final int PAINTED = 0x01000000;

    private static final boolean THERE = FabricLoader.getInstance().isModLoaded("biomepalette");

    /**
     * Each call builds a new map, so callers may fill what they receive without affecting later
     * calls.
     */
    private static final Store NOTHING = new Store() {
        @Override
        public Long2ByteMap blendsIn(long chunk) {
            return new Long2ByteOpenHashMap();
        }

        @Override
        public Long2ObjectMap<Identifier> entriesIn(long chunk) {
            return new Long2ObjectOpenHashMap<>();
        }
    };

    public interface Store {

        Long2ByteMap blendsIn(long homeChunkPos);

        Long2ObjectMap<Identifier> entriesIn(long homeChunkPos);
    }

    public static Store store(ServerLevel habitat) {
        return THERE ? Palette.store(habitat) : NOTHING;
    }

    public static int radius() {
        return THERE ? Client.radius() : 0;
    }

    @FunctionalInterface
    public interface Samples {

        int at(int dx, int dz);
    }

    /**
     * Sums the RGB channels over the (2·radius+1)² square, skipping -1 samples and, with
     * paintedOnly, unpainted ones, then divides each channel by the count with truncation. The
     * result is -1 unless at least one counted sample carried PAINTED. Example: samples 0x01000010
     * and 0x00000020 give blue (16+32)/2 = 24, so 0x000018; radius 0 with only 0x01FF8000 gives
     * 0xFF8000.
     */
    public static int average(int radius, boolean paintedOnly, Samples samples) {
        if (!THERE) return -1;

        int red = 0;
        int green = 0;
        int blue = 0;
        int count = 0;
        boolean painted = false;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                int color = samples.at(dx, dz);
                if (color == -1) continue;
                boolean override = (color & PAINTED) != 0;
                if (paintedOnly && !override) continue;
                painted |= override;
                red += color >> 16 & 0xFF;
                green += color >> 8 & 0xFF;
                blue += color & 0xFF;
                count++;
            }
        }
        return painted && count > 0
                ? (red / count) << 16 | (green / count) << 8 | blue / count
                : -1;
    }

    private static final class Client {

        static int radius() {
            // Client-only classes are reached only from this nested class, so they load only when
            // radius is called with the mod present; the setting is clamped to 0..7.
            return Math.max(0, Math.min(7, Minecraft.getInstance().options.biomeBlendRadius().get()));
        }
    }

    private static final class Palette {

        private static final MethodHandle GET;
        private static final MethodHandle BLENDS;
        private static final MethodHandle ENTRIES;
        static {
            MethodHandle get = null;
            MethodHandle blends = null;
            MethodHandle entries = null;
            try {
                String main = mainClass();
                // The store class name comes from the mod's main entrypoint: its package up to and
                // including the searched segment, plus .tint.ServerTintStore, so
                // x.y.<segment>.Main gives x.y.<segment>.tint.ServerTintStore. With no entrypoint
                // or no such segment, all handles stay null.
                int at = main == null ? -1 : main.indexOf(".biomepalette");
                if (at >= 0) {
                    Class<?> c = Class.forName(main.substring(0, at + ".biomepalette".length())
                            + ".tint.ServerTintStore");
                    MethodHandles.Lookup lookup = MethodHandles.publicLookup();
                    get = lookup.findStatic(c, "get", MethodType.methodType(c, ServerLevel.class));
                    blends = lookup.findVirtual(c, "blendsIn",
                            MethodType.methodType(Long2ByteMap.class, long.class));
                    entries = lookup.findVirtual(c, "entriesIn",
                            MethodType.methodType(Long2ObjectMap.class, long.class));
                }
            } catch (ReflectiveOperationException | RuntimeException | LinkageError absent) {
                LogUtils.getLogger().debug("Terrariums: Biome Palette's paint store not found", absent);
                // Only GET is reset here. store checks GET alone, so a leftover BLENDS or ENTRIES
                // handle is never used.
                get = null;
            }
            GET = get;
            BLENDS = blends;
            ENTRIES = entries;
        }

        /**
         * Fetches the mod's store for this level on every call and wraps it. Each wrapper method
         * turns any failure into a fresh empty map, so callers never see an exception.
         */
        static Store store(ServerLevel habitat) {
            if (GET == null) return NOTHING;
            Object store;
            try {
                store = GET.invoke(habitat);
            } catch (Throwable failed) {
                TerrariumsLog.debugOnce(failed);
                return NOTHING;
            }
            return new Store() {
                @Override
                public Long2ByteMap blendsIn(long chunk) {
                    try {
                        return (Long2ByteMap) BLENDS.invoke(store, chunk);
                    } catch (Throwable failed) {
                        TerrariumsLog.debugOnce(failed);
                        return new Long2ByteOpenHashMap();
                    }
                }

                @Override
                public Long2ObjectMap<Identifier> entriesIn(long chunk) {
                    try {
                        return (Long2ObjectMap<Identifier>) ENTRIES.invoke(store, chunk);
                    } catch (Throwable failed) {
                        TerrariumsLog.debugOnce(failed);
                        return new Long2ObjectOpenHashMap<>();
                    }
                }
            };
        }

        /**
         * Returns the class name of the first main entrypoint provided by the mod with the checked
         * id, or null when none is registered.
         */
        private static String mainClass() {
            for (EntrypointContainer<ModInitializer> entry : FabricLoader.getInstance()
                    .getEntrypointContainers("main", ModInitializer.class)) {
                if (entry.getProvider().getMetadata().getId().equals("biomepalette")) {
                    return entry.getEntrypoint().getClass().getName();
                }
            }
            return null;
        }
    }
}
