// Stands in for the game's hit on a block face.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult {
    private final Vec3 location;
    private final BlockPos pos;
    private final Direction direction;

    /**
     * Ignores inside, which the game's class keeps for isInside.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        this.location = location;
        this.pos = pos;
        this.direction = direction;
    }

    public Vec3 getLocation() { return location; }

    public BlockPos getBlockPos() { return pos; }

    public Direction getDirection() { return direction; }
}
