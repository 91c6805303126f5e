/*
 * Stands in for the biome paint mod's server-side paint store: per level, per home chunk, the
 * blend mode and painted biome id of each cell, kept in live maps callers fill and read.
 */
package org.example.biomepalette.tint;

import it.unimi.dsi.fastutil.longs.Long2ByteMap;
import it.unimi.dsi.fastutil.longs.Long2ByteOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;

public final class ServerTintStore {
    private static final Map<ServerLevel, ServerTintStore> STORES = new WeakHashMap<>();

    private final Long2ObjectMap<Long2ByteMap> blends = new Long2ObjectOpenHashMap<>();
    private final Long2ObjectMap<Long2ObjectMap<Identifier>> entries = new Long2ObjectOpenHashMap<>();

    public static synchronized ServerTintStore get(ServerLevel level) {
        return STORES.computeIfAbsent(level, l -> new ServerTintStore());
    }

    public synchronized Long2ByteMap blendsIn(long chunk) {
        return blends.computeIfAbsent(chunk, c -> new Long2ByteOpenHashMap());
    }

    public synchronized Long2ObjectMap<Identifier> entriesIn(long chunk) {
        return entries.computeIfAbsent(chunk, c -> new Long2ObjectOpenHashMap<>());
    }
}
