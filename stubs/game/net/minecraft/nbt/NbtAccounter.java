// Stands in for the game's NBT read size limiter (no limit is applied).
package net.minecraft.nbt;

public final class NbtAccounter {
    private NbtAccounter() {}

    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(); }
}
