/*
 * Stand-in for the game's GUI draw context. Nothing is rasterised: every draw call is recorded in
 * order as a render state (fill -> ColoredRectangleRenderState, text -> GuiTextRenderState, blit ->
 * BlitRenderState) carrying a copy of the current pose (a Matrix3x2f stack) and the current scissor
 * (top of the scissor stack, in GUI units). A widget's tooltip is deferred to the end of the frame.
 * It implements the mod's GuiTooltipAccessor itself, standing in for the mixin that adds it.
 */
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.quasalor.terrariums.mixin.GuiTooltipAccessor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.BlitRenderState;
import net.minecraft.client.renderer.state.gui.ColoredRectangleRenderState;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.state.gui.GuiTextRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor implements GuiTooltipAccessor {
    private final int width, height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<GuiElementRenderState> states = new ArrayList<>();
    private final Deque<ScreenRectangle> scissorStack = new ArrayDeque<>();
    @Nullable private Runnable deferredTooltip;

    public GuiGraphicsExtractor(int width, int height) { this.width = width; this.height = height; }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public Matrix3x2fStack pose() { return pose; }

    public List<GuiElementRenderState> recorded() { return Collections.unmodifiableList(states); }

    public void fill(int x0, int y0, int x1, int y1, int color) { fillGradient(x0, y0, x1, y1, color, color); }

    public void fillGradient(int x0, int y0, int x1, int y1, int top, int bottom) {
        if (x0 < x1) { int t = x0; x0 = x1; x1 = t; }
        if (y0 < y1) { int t = y0; y0 = y1; y1 = t; }
        states.add(new ColoredRectangleRenderState(RenderPipelines.GUI, TextureSetup.noTexture(), new Matrix3x2f(pose),
                x0, y0, x1, y1, top, bottom, scissorStack.peek()));
    }

    public void enableScissor(int x0, int y0, int x1, int y1) {
        Vector2f a = pose.transformPosition(new Vector2f(x0, y0)), b = pose.transformPosition(new Vector2f(x1, y1));
        int l = (int) Math.floor(Math.min(a.x, b.x)), t = (int) Math.floor(Math.min(a.y, b.y));
        ScreenRectangle r = new ScreenRectangle(l, t, (int) Math.ceil(Math.max(a.x, b.x)) - l, (int) Math.ceil(Math.max(a.y, b.y)) - t);
        ScreenRectangle top = scissorStack.peek();
        if (top != null) {
            ScreenRectangle cut = r.intersection(top);
            r = cut != null ? cut : new ScreenRectangle(0, 0, 0, 0);
        }
        scissorStack.push(r);
    }

    public void disableScissor() { scissorStack.pop(); }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        states.add(new GuiTextRenderState(text, new Matrix3x2f(pose), x, y, color, shadow, scissorStack.peek()));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { text(font, text.getString(), x, y, color, shadow); }
    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { text(font, text.text(), x, y, color, shadow); }

    public void centeredText(Font font, String text, int cx, int y, int color) { text(font, text, cx - font.width(text) / 2, y, color, true); }
    public void centeredText(Font font, Component text, int cx, int y, int color) { centeredText(font, text.getString(), cx, y, color); }

    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int w, int h, int color) {
        states.add(new BlitRenderState(pipeline, new TextureSetup(sprite), new Matrix3x2f(pose), x, y, x + w, y + h, color, scissorStack.peek()));
    }

    /**
     * Ignores u, v, the UV span and the texture size, and records only the destination box. The
     * game's blit turns those values into texture coordinates for the drawn region.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h,
                     int uWidth, int vHeight, int texWidth, int texHeight, int color) {
        states.add(new BlitRenderState(pipeline, new TextureSetup(texture), new Matrix3x2f(pose), x, y, x + w, y + h, color, scissorStack.peek()));
    }

    // Queues a tooltip box at the mouse; drawn by renderDeferredElements after everything else.
    public void setTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        deferredTooltip = () -> {
            int w = 0;
            for (Component line : lines) w = Math.max(w, font.width(line));
            // Places the box 12 right of and 12 above the mouse and never clamps it to the GUI
            // size. The game's tooltip positioner shifts the box to keep it on screen.
            int tx = x + 12, ty = y - 12;
            // A single flat fill stands in for the game's framed tooltip background.
            fill(tx - 3, ty - 3, tx + w + 3, ty + lines.size() * 10 + 1, 0xF0100010);
            for (int i = 0; i < lines.size(); i++) text(font, lines.get(i), tx, ty + i * 10, 0xFFFFFFFF, true);
        };
    }

    public void renderDeferredElements() {
        Runnable tooltip = deferredTooltip;
        deferredTooltip = null;
        if (tooltip != null) tooltip.run();
    }

    @Override public Runnable terrariums$getDeferredTooltip() { return deferredTooltip; }
    @Override public void terrariums$setDeferredTooltip(Runnable tooltip) { deferredTooltip = tooltip; }
}
