/*
 * A tank built in one of the TankShape frames; TankShapes reads its aperture and interior from it.
 */
package com.quasalor.terrariums.block;

import com.quasalor.terrariums.TankShape;

public class ShapedTankBlock extends TerrariumBlock {

    private final TankShape shape;

    public ShapedTankBlock(Properties properties, boolean aquarium, TankShape shape) {
        super(properties, aquarium, false);
        this.shape = shape;
    }

    public TankShape shape() {
        return shape;
    }
}
