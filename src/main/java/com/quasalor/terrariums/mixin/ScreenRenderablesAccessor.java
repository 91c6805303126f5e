/*
 * Exposes a screen's private list of renderables, so FixedScaleScreen can run the widget pass itself
 * and let the skin paint the widgets it knows.
 */
package com.quasalor.terrariums.mixin;

import java.util.List;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Screen.class)
public interface ScreenRenderablesAccessor {
    @Accessor("renderables")
    List<Renderable> terrariums$renderables();
}
