// Stands in for the game's NBT tag: typed values read through Optional accessors.
package net.minecraft.nbt;

import java.util.Optional;

public interface Tag {
    byte getId();

    Tag copy();

    default Optional<String> asString() { return Optional.empty(); }

    default Optional<Number> asNumber() { return Optional.empty(); }

    default Optional<Integer> asInt() { return asNumber().map(Number::intValue); }

    default Optional<Boolean> asBoolean() { return asNumber().map(n -> n.byteValue() != 0); }

    default Optional<CompoundTag> asCompound() { return Optional.empty(); }

    default Optional<ListTag> asList() { return Optional.empty(); }
}
