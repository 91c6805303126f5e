/*
 * Wraps vanilla's GuiGraphicsExtractor for screens. Inside drawManaged, flat fills are held in a
 * list and sent as one RectBatch per run of fills that share a scissor. Every other kind of draw
 * flushes the held fills first, so overall draw order is kept. If batching fails at any point, the
 * held fills are drawn one by one and RectBatch.Access is turned off. Pose adapts the 3D-style
 * push/translate/scale calls to vanilla's 2D matrix stack, and setColor picks both the blit tint
 * and the blit pipeline.
 */
package com.quasalor.terrariums.client.screen;

import com.quasalor.terrariums.TerrariumsLog;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.ColoredRectangleRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2f;

/**
 * The drawing context our screens paint through: a thin wrapper over vanilla's
 * {@link GuiGraphicsExtractor} that honours its pose matrix and can batch flat fills.
 */
public final class Gfx {
    private final GuiGraphicsExtractor g;
    private final Pose pose;
    /**
     * -1 is 0xFFFFFFFF, an opaque white tint, so blits are untinted and use the opaque pipeline
     * until setColor is called.
     */
    private int colour = -1;
    private boolean blending; // true when the tint's alpha is below 1: blended pipeline

    /** Fills held during {@link #drawManaged}; consecutive fills under the same scissor are
     *  sent as one batched state. Flushed at every other draw call and at
     *  {@link #drawManaged} exit. */
    @Nullable private List<ColoredRectangleRenderState> held;

    /**
     * Static, so toggling it affects every Gfx from then on.
     */
    private static boolean batching = true; // default on

    /** Flips batching and returns the new state. */
    public static boolean toggleBatching() { batching = !batching; return batching; }

    /**
     * Pose wraps the same extractor, so its transforms apply to both direct and held draws.
     */
    public Gfx(GuiGraphicsExtractor g) { this.g = g; this.pose = new Pose(g); }

    /** The wrapped vanilla extractor, after flushing any held fills. */
    public GuiGraphicsExtractor raw() { flush(); return g; }

    /** Colours with alpha below 4 become fully opaque; others pass unchanged. */
    public static int opaque(int colour) { return (colour & 0xFC000000) == 0 ? colour | 0xFF000000 : colour; }
    public Pose pose() { return pose; }

    /** Full scaled screen width/height. */
    public int guiWidth() { return g.guiWidth(); }
    public int guiHeight() { return g.guiHeight(); }

    /** RGBA tint for the {@link #blit} calls; alpha below 1 picks the blended pipeline. */
    public void setColor(float r, float g, float b, float a) {
        // ARGB.colorFromFloat takes alpha first, so the arguments are reordered here.
        colour = ARGB.colorFromFloat(a, r, g, b);
        blending = a < 1.0f;
    }

    private RenderPipeline pipeline() {
        // Decided only by the last setColor alpha.
        return blending ? RenderPipelines.GUI_TEXTURED : RenderPipelines.GUI_OPAQUE_TEXTURED_BACKGROUND;
    }

    /** Run a multi-part pass with its fills held and batched, when batching is on and
     *  available; nested calls pass straight through. */
    public void drawManaged(Runnable draw) {
        // Runs the pass directly when a pass is already holding fills (nested call), when batching
        // is toggled off, or when RectBatch access is unavailable.
        if (held != null || !batching || !RectBatch.Access.ready()) {
            draw.run();
            return;
        }
        // The finally block flushes and clears the list even if the pass throws, so later draws
        // never land in a stale list.
        held = new ArrayList<>();
        try {
            draw.run();
        } finally {
            flush();
            held = null;
        }
    }

    private void flush() {
        // Nothing to send when the list is empty; flush is called before every other draw, so this
        // case is common.
        if (held == null || held.isEmpty()) return;
        List<ColoredRectangleRenderState> rects = held;
        // Swapped before sending, so fills made later in the same pass start a new batch.
        held = new ArrayList<>();       // fresh list for the fills that follow
        try {
            // A single rect is sent on its own instead of being wrapped in a batch.
            RectBatch.Access.add(g,
                rects.size() == 1 ? rects.get(0) : new RectBatch(rects));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Batching failed: turn it off and draw what was held the unbatched way.
            TerrariumsLog.debugOnce(e);
            // Turns batching off for every later pass, so this fallback path runs at most once per
            // failure.
            RectBatch.Access.off(e);
            held = null;                // the remaining pass then draws straight through
            // Each fill is drawn under the pose and scissor it was held with, not the current ones.
            ScreenRectangle cut = rects.get(0).scissorArea();
            g.pose().pushMatrix();
            g.pose().identity();
            if (cut != null) g.enableScissor(cut.left(), cut.top(), cut.right(), cut.bottom());
            for (ColoredRectangleRenderState r : rects) {
                g.pose().set(r.pose());
                g.fill(r.x0(), r.y0(), r.x1(), r.y1(), r.col1());
            }
            if (cut != null) g.disableScissor();
            g.pose().popMatrix();
        }
    }

    /** Flat-colour fill; held for batching inside {@link #drawManaged}. */
    public void fill(int x0, int y0, int x1, int y1, int colour) {
        // Outside drawManaged, or after batching was turned off in this pass, fills go straight to
        // vanilla.
        if (held == null) { g.fill(x0, y0, x1, y1, colour); return; }
        // Vanilla corrects corner order when it draws immediately; the held state must match.
        if (x0 < x1) { int t = x0; x0 = x1; x1 = t; }
        if (y0 < y1) { int t = y0; y0 = y1; y1 = t; }
        // Reading the scissor can fail; then flush what is held, turn batching off and draw
        // this fill straight through.
        ScreenRectangle cut;
        try {
            cut = RectBatch.Access.scissor(g);
        } catch (ReflectiveOperationException | RuntimeException e) {
            TerrariumsLog.debugOnce(e);
            flush();
            RectBatch.Access.off(e);
            held = null;
            g.fill(x0, y0, x1, y1, colour);
            return;
        }
        // Every held entry shares one scissor, so comparing with the first entry is enough; a
        // change sends the current run before this fill starts a new one.
        if (!held.isEmpty() && !Objects.equals(held.get(0).scissorArea(), cut)) flush();
        // A failed send turns batching off, so this fill too goes straight through.
        if (held == null) { g.fill(x0, y0, x1, y1, colour); return; }
        // The pose is copied at the moment of the fill, so later pose changes in the pass do not
        // move it.
        held.add(new ColoredRectangleRenderState(RenderPipelines.GUI, TextureSetup.noTexture(),
            new Matrix3x2f(g.pose()), x0, y0, x1, y1, colour, colour, cut));
    }

    public void fillGradient(int x0, int y0, int x1, int y1, int top, int bottom) {
        // Gradients are never batched; held fills go first to keep the drawing order.
        flush(); g.fillGradient(x0, y0, x1, y1, top, bottom);
    }

    /**
     * Held fills are sent before the scissor changes.
     */
    public void enableScissor(int x0, int y0, int x1, int y1) {
        flush(); g.enableScissor(x0, y0, x1, y1);
    }

    public void disableScissor() { flush(); g.disableScissor(); }

    // --- text, always drawn with opaque() colours

    public int drawString(Font font, String text, int x, int y, int colour) {
        return drawString(font, text, x, y, colour, true);
    }

    public int drawString(Font font, String text, int x, int y, int colour, boolean shadow) {
        flush(); g.text(font, text, x, y, opaque(colour), shadow);
        // Returns the x just past the text, plus one pixel when a shadow is drawn.
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    public int drawString(Font font,
                           Component text, int x, int y, int colour) {
        return drawString(font, text, x, y, colour, true);
    }

    public int drawString(Font font,
                           Component text, int x, int y, int colour, boolean shadow) {
        flush(); g.text(font, text, x, y, opaque(colour), shadow);
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    public int drawString(Font font,
                           FormattedCharSequence text, int x, int y, int colour) {
        return drawString(font, text, x, y, colour, true);
    }

    public int drawString(Font font,
                           FormattedCharSequence text, int x, int y, int colour, boolean shadow) {
        flush(); g.text(font, text, x, y, opaque(colour), shadow);
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    public void drawCenteredString(Font font, String text, int cx, int y, int colour) {
        flush();
        // Drawn with vanilla's centring and no shadow choice from the caller.
        g.centeredText(font, text, cx, y, opaque(colour));
    }

    public void drawCenteredString(Font font,
                                    Component text, int cx, int y, int colour) {
        flush();
        g.centeredText(font, text, cx, y, opaque(colour));
    }

    // --- sprites / blits, through our pose ----------------------------------------------
    // blit() tints the sprite by the current colour.

    public void blit(int x, int y, int z, int width, int height, TextureAtlasSprite sprite) {
        // The z argument is ignored. The sprite is tinted by the current colour and drawn on the
        // pipeline picked by setColor.
        flush(); g.blitSprite(pipeline(), sprite, x, y, width, height, colour);
    }

    public void blit(Identifier texture, int x, int y, int width, int height,
                      float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        flush(); g.blit(pipeline(), texture, x, y, u, v, width, height, uWidth, vHeight, textureWidth, textureHeight, colour);
    }

    /** Like {@link #blit}, but always on the blended pipeline, so the texture's own alpha
     *  blends over what's beneath. */
    public void blitBlended(Identifier texture, int x, int y, int width, int height,
                             float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        // Uses the blended pipeline even when the tint is opaque, but still applies the tint.
        flush(); g.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, width, height, uWidth, vHeight, textureWidth, textureHeight, colour);
    }

    /** Matrix stack. 2D positions stay vanilla; z is ignored. */
    public static final class Pose {
        private final GuiGraphicsExtractor g;
        Pose(GuiGraphicsExtractor g) { this.g = g; }
        /**
         * Push and pop map one-to-one onto vanilla's 2D matrix stack and must be paired.
         */
        public void pushPose() { g.pose().pushMatrix(); }
        public void popPose() { g.pose().popMatrix(); }
        /**
         * z is dropped because the underlying matrix is 2D.
         */
        public void translate(float x, float y, float z) { g.pose().translate(x, y); }
        public void scale(float x, float y, float z) { g.pose().scale(x, y); }
    }
}
