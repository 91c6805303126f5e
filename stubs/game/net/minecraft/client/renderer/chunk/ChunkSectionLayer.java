// Stands in for the game's mesh layers of a chunk section.
package net.minecraft.client.renderer.chunk;

public enum ChunkSectionLayer {
    SOLID, TRANSLUCENT
}
