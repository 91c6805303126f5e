// Stands in for the game's NBT list.
package net.minecraft.nbt;

import java.util.*;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override public byte getId() { return 9; }

    @Override public ListTag copy() {
        ListTag c = new ListTag();
        list.forEach(t -> c.list.add(t.copy()));
        return c;
    }

    @Override public Optional<ListTag> asList() { return Optional.of(this); }

    @Override public Tag get(int i) { return list.get(i); }

    @Override public Tag set(int i, Tag t) { return list.set(i, t); }

    @Override public void add(int i, Tag t) { list.add(i, t); }

    @Override public Tag remove(int i) { return list.remove(i); }

    @Override public int size() { return list.size(); }

    public Optional<CompoundTag> getCompound(int i) { return i < size() ? get(i).asCompound() : Optional.empty(); }

    public CompoundTag getCompoundOrEmpty(int i) { return getCompound(i).orElseGet(CompoundTag::new); }

    public Optional<String> getString(int i) { return i < size() ? get(i).asString() : Optional.empty(); }

    public String getStringOr(int i, String def) { return getString(i).orElse(def); }

    public int getIntOr(int i, int def) { return i < size() ? get(i).asInt().orElse(def) : def; }
}
