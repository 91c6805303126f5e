/*
 * Reads the aperture and interior inset of a tank core from its block. A ShapedTankBlock defers to
 * its TankShape, and a FormTankBlock supplies a four-value inset array. Any other block gets fixed
 * values: CLASSIC for the aperture and a near-zero inset.
 */
package com.quasalor.terrariums;

import com.quasalor.terrariums.block.FormTankBlock;
import com.quasalor.terrariums.block.ShapedTankBlock;

import net.minecraft.world.level.block.state.BlockState;

/**
 * The aperture of a tank's core block and the inset of its interior, read from the block.
 */
public final class TankShapes {

    public record Aperture(float side, float top, float tray, float sideZ) {
        /**
         * The three-value form sets sideZ equal to side, so only the four-value form can give side
         * and sideZ different values.
         */
        public Aperture(float side, float top, float tray) { this(side, top, tray, side); }
    }

    private static final Aperture CLASSIC = new Aperture(1.75f, 1.75f, 2.75f);

    private TankShapes() {}

    public static Aperture aperture(BlockState core) {
        // Form tanks also get CLASSIC here; only interiorInset reads their insets.
        return core.getBlock() instanceof ShapedTankBlock shaped ? shaped.shape().aperture() : CLASSIC;
    }

    /**
     * The interior inset for a shaped or form tank, or a small default inset for any other block.
     */
    public static Aperture interiorInset(BlockState core) {
        if (core.getBlock() instanceof ShapedTankBlock shaped) {
            return new Aperture(shaped.shape().interiorSide(), shaped.shape().interiorTop(), shaped.shape().interiorTray());
        }
        if (core.getBlock() instanceof FormTankBlock form) {
            float[] i = form.form().apertureInsets();
            // Read as side, top, tray, sideZ; an array shorter than four throws here.
            return new Aperture(i[0], i[1], i[2], i[3]);
        }
        return new Aperture(0.016f, 0.016f, 0.016f);
    }
}
