// Stand-in for the game's text render state: the string drawn, where, its colour and shadow, under a pose.
package net.minecraft.client.renderer.state.gui;

import net.minecraft.client.gui.navigation.ScreenRectangle;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2f;

public record GuiTextRenderState(String text, Matrix3x2f pose, int x, int y, int color, boolean dropShadow,
        @Nullable ScreenRectangle scissorArea) implements GuiElementRenderState {}
