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

    @Override public void add(int i, Tag t) { list.add(i, t); }

    @Override public int size() { return list.size(); }
}
