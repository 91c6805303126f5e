/* Stands in for the game's stream decoder: reads one value from a buffer. */
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<B, V> {
    V decode(B buf);
}
