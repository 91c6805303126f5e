// Stand-in for the game's GUI render state: one recorded draw, kept in order by GuiGraphicsExtractor.
package net.minecraft.client.renderer.state.gui;

import net.minecraft.client.gui.navigation.ScreenRectangle;

import org.jetbrains.annotations.Nullable;

public interface GuiElementRenderState {
    @Nullable ScreenRectangle scissorArea();
}
