// Stands in for the game's byte NBT tag.
package net.minecraft.nbt;

import java.util.Optional;

public record ByteTag(byte value) implements Tag {
    public static ByteTag valueOf(byte v) { return new ByteTag(v); }

    public static ByteTag valueOf(boolean b) { return new ByteTag((byte) (b ? 1 : 0)); }

    @Override public byte getId() { return 1; }

    @Override public ByteTag copy() { return this; }

    @Override public Optional<Number> asNumber() { return Optional.of(value); }

    /**
     * Prints 1, where the game's SNBT prints 1b.
     */
    @Override public String toString() { return String.valueOf(value); }
}
