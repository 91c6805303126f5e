// Stands in for the game's heightmap kinds (none is named by a caller).
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    public enum Types {}
}
