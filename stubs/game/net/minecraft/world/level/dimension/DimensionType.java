// Stands in for the game's dimension type (only the overworld's; nothing reads its settings).
package net.minecraft.world.level.dimension;

public final class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType();
}
