// Stands in for the game's dimension type (only the overworld's).
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasSkyLight, int minY, int height) {
    public static final DimensionType OVERWORLD = new DimensionType(true, -64, 384);
}
