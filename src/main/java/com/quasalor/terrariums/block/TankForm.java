/*
 * The fixed forms of FormTankBlock. Each gives the interior insets TankShapes reads as side, top,
 * tray and sideZ, in pixels.
 */
package com.quasalor.terrariums.block;

public enum TankForm {
    // Values picked once inside the range TankShape uses: sides 0 to 2, top 1.5 to 2, tray 0.25.
    BOWFRONT(2f, 2f, 0.25f, 1f),
    CAPSULE(1.5f, 1.5f, 0.25f, 1.5f),
    FISH_BOWL(1f, 2f, 0.25f, 1f),
    HOURGLASS(1.5f, 2f, 0.25f, 1.5f),
    HOURGLASS_SQUARE(2f, 2f, 0.25f, 2f),
    LANTERN(2f, 1.5f, 0.25f, 2f),
    SCALES(0.5f, 1.5f, 0.25f, 0.5f),
    SHELF(2f, 1.5f, 0.25f, 0.5f),
    SHORT(2f, 1.5f, 0.25f, 2f),
    SNOW_GLOBE(0f, 1.5f, 0.25f, 0f);

    private final float[] insets;

    TankForm(float side, float top, float tray, float sideZ) {
        this.insets = new float[] { side, top, tray, sideZ };
    }

    public float[] apertureInsets() {
        return insets.clone();
    }
}
