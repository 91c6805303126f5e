/*
 * A slider the tank skin paints itself: FixedScaleScreen draws its track and handle at position()
 * instead of the plain bar. Subclasses label it and apply its value as any slider does.
 */
package com.quasalor.terrariums.client.screen;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public abstract class SkinnedSlider extends AbstractSliderButton {

    protected SkinnedSlider(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message, value);
    }

    /** The handle position along the track, 0..1. */
    public double position() { return value; }
}
