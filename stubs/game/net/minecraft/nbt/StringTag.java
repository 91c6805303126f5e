// Stands in for the game's string NBT tag.
package net.minecraft.nbt;

import java.util.Optional;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String s) { return new StringTag(s); }

    @Override public byte getId() { return 8; }

    @Override public StringTag copy() { return this; }

    @Override public Optional<String> asString() { return Optional.of(value); }

    /**
     * Quotes without escaping, unlike the game.
     */
    @Override public String toString() { return '"' + value + '"'; }
}
