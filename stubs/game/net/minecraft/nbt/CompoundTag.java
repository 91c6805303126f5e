// Stands in for the game's NBT compound: named tags with typed getters (Optional or with a default).
package net.minecraft.nbt;

import java.util.*;
import java.util.function.Function;
import org.jetbrains.annotations.Nullable;

public final class CompoundTag implements Tag {
    /**
     * Keeps insertion order, so keySet, toString and NbtIo output follow it; the game's compound
     * uses a HashMap with no such order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte getId() { return 10; }

    @Override public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    @Override public Optional<CompoundTag> asCompound() { return Optional.of(this); }

    public @Nullable Tag put(String key, Tag tag) { return tags.put(key, tag); }

    public void putInt(String key, int v) { put(key, IntTag.valueOf(v)); }

    public void putBoolean(String key, boolean v) { put(key, ByteTag.valueOf(v)); }

    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }

    public @Nullable Tag get(String key) { return tags.get(key); }

    private <T> Optional<T> read(String key, Function<Tag, Optional<T>> as) {
        Tag t = tags.get(key);
        return t == null ? Optional.empty() : as.apply(t);
    }

    public Optional<Integer> getInt(String key) { return read(key, Tag::asInt); }

    public int getIntOr(String key, int def) { return getInt(key).orElse(def); }

    public Optional<Boolean> getBoolean(String key) { return read(key, Tag::asBoolean); }

    public boolean getBooleanOr(String key, boolean def) { return getBoolean(key).orElse(def); }

    public Optional<String> getString(String key) { return read(key, Tag::asString); }

    public String getStringOr(String key, String def) { return getString(key).orElse(def); }

    public Optional<CompoundTag> getCompound(String key) { return read(key, Tag::asCompound); }

    public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }

    public Optional<ListTag> getList(String key) { return read(key, Tag::asList); }

    public ListTag getListOrEmpty(String key) { return getList(key).orElseGet(ListTag::new); }

    public boolean contains(String key) { return tags.containsKey(key); }

    public Set<String> keySet() { return tags.keySet(); }

    public void remove(String key) { tags.remove(key); }

    public boolean isEmpty() { return tags.isEmpty(); }

    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.merge(c);
            else tags.put(k, v.copy());
        });
        return this;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    /**
     * Joins keys and values raw with no quoting or escaping, unlike the game's SNBT text.
     */
    @Override public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        tags.forEach((k, v) -> j.add(k + ":" + v));
        return j.toString();
    }
}
