/*
 * The workshop look the screens take on while the companion mod natureworkshop is loaded: a light paper
 * panel with a dark ink, a rippling water band clipped to the panel's head, a glass sheen drawn over
 * the finished panel, and flat framed buttons, fields, toggles and slider tracks. Everything is drawn
 * with Gfx fills; labels are written by FixedScaleScreen in the ink colours given here.
 */
package com.quasalor.terrariums.client.screen;

import com.quasalor.terrariums.TerrariumsMod;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.util.Util;

import org.jetbrains.annotations.Nullable;

public final class TankSkin {
    private static final TankSkin WORKSHOP = new TankSkin();

    private static final int PAPER = 0xFFEDE6D2, FRAME = 0xFF8A7A5A, WATER = 0x403C6E8F, FACE = 0xFFD9CFB4,
            HOT = 0xFFE8DFC6, INK = 0xFF2E3B2A, FAINT = 0xFF8C9383, BUTTON_INK = 0xFF1F2A1C;

    private TankSkin() {}

    /** The skin in force: the workshop look when natureworkshop is loaded, null for the plain look. */
    public static @Nullable TankSkin current() {
        return FabricLoader.getInstance().isModLoaded(TerrariumsMod.WORKSHOP) ? WORKSHOP : null;
    }

    /** Game ticks (20 per second) since the given Util.getMillis() time, for the animations. */
    public static float ticksSince(long millis) { return (Util.getMillis() - millis) / 50.0f; }

    /** A plain-look text colour on this light panel: bright text becomes ink, dim text faint ink. */
    public int map(int plain) {
        int luma = ((plain >> 16 & 0xFF) * 3 + (plain >> 8 & 0xFF) * 6 + (plain & 0xFF)) / 10;
        return luma >= 0xC0 ? INK : FAINT;
    }

    public int ink() { return INK; }
    public int faint() { return FAINT; }
    public int buttonInk() { return BUTTON_INK; }
    public boolean light() { return true; }

    /** The panel body: paper in a one-pixel frame, then a water band of drifting stripes clipped to its head. */
    public void sheet(Gfx g, int x0, int y0, int x1, int y1, float ticks) {
        g.fill(x0, y0, x1, y1, PAPER);
        frame(g, x0, y0, x1, y1, FRAME);
        int band = Math.min(y1 - 1, y0 + 24), shift = (int) (ticks / 4) % 16;
        g.enableScissor(x0 + 1, y0 + 1, x1 - 1, band);
        for (int x = x0 - 16 + shift; x < x1; x += 16) g.fill(x, y0 + 1, x + 8, band, WATER);
        g.disableScissor();
    }

    /** Drawn over the finished panel: a glass sheen along the top edge, fading with alpha. */
    public void front(Gfx g, int x0, int y0, int x1, int y1, float ticks, float alpha) {
        int a = (int) (0x60 * Math.max(0, Math.min(1, alpha))) << 24;
        g.fill(x0 + 1, y0 + 1, x1 - 1, y0 + 2, a | 0xFFFFFF);
        g.fill(x0 + 1, y0 + 2, x0 + 2, y1 - 1, a | 0xFFFFFF);
    }

    /** A framed well; inset ones (text fields) are white inside. */
    public void panel(Gfx g, int x0, int y0, int x1, int y1, boolean inset) {
        g.fill(x0, y0, x1, y1, inset ? 0xFFFFFFFF : FACE);
        frame(g, x0, y0, x1, y1, FRAME);
    }

    public void button(Gfx g, int x0, int y0, int x1, int y1, boolean hot, boolean active, boolean pressed) {
        g.fill(x0, y0, x1, y1, !active ? PAPER : hot || pressed ? HOT : FACE);
        frame(g, x0, y0, x1, y1, active ? FRAME : FAINT);
        if (active && !pressed) g.fill(x0 + 1, y1 - 2, x1 - 1, y1 - 1, FRAME);
    }

    /** A track with the handle at position (0..1) of its width. */
    public void slider(Gfx g, int x0, int y0, int x1, int y1, float position, boolean hot) {
        panel(g, x0, y0, x1, y1, true);
        int hx = x0 + Math.round(position * (x1 - x0 - 8));
        button(g, hx, y0, hx + 8, y1, hot, true, false);
    }

    public void toggle(Gfx g, int x, int y, int size, boolean selected, boolean hot) {
        panel(g, x, y, x + size, y + size, true);
        if (selected) g.fill(x + 3, y + 3, x + size - 3, y + size - 3, INK);
        else if (hot) g.fill(x + 3, y + 3, x + size - 3, y + size - 3, HOT);
    }

    private static void frame(Gfx g, int x0, int y0, int x1, int y1, int color) {
        g.fill(x0, y0, x1, y0 + 1, color);
        g.fill(x0, y1 - 1, x1, y1, color);
        g.fill(x0, y0, x0 + 1, y1, color);
        g.fill(x1 - 1, y0, x1, y1, color);
    }
}
