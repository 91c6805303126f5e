/*
 * The wall bits of a tank backdrop: the bit each horizontal side owns in the walls mask that
 * TankOptionsScreen edits (the top wall is 16).
 */
package com.quasalor.terrariums.client.render;

import net.minecraft.core.Direction;

public final class BackdropRenderer {

    private BackdropRenderer() {}

    public static int bit(Direction side) {
        return switch (side) {
            case NORTH -> 1;
            case EAST -> 2;
            case SOUTH -> 4;
            case WEST -> 8;
            default -> throw new IllegalArgumentException("no wall bit for " + side);
        };
    }
}
