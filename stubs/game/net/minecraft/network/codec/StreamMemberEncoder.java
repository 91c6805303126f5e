/* Stands in for the game's member encoder: a value writes itself to a buffer. */
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamMemberEncoder<B, V> {
    void encode(V value, B buf);
}
