// Stands in for the game's block sound set.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType GLASS = new SoundType();
    public static final SoundType WOOD = new SoundType();
}
