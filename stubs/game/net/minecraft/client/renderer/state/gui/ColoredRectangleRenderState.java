// Stand-in for the game's flat or gradient rectangle render state (top colour col1, bottom col2).
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2f;

public record ColoredRectangleRenderState(RenderPipeline pipeline, TextureSetup textureSetup, Matrix3x2f pose,
        int x0, int y0, int x1, int y1, int col1, int col2, @Nullable ScreenRectangle scissorArea)
        implements GuiElementRenderState {}
