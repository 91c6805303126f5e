/*
 * Gives mod screens a scaled virtual canvas. Subclasses lay out with vw()/vh() inside init(), draw
 * in drawContent, and get input through the ui* hooks, all in canvas units. extractRenderState
 * pushes a scale of uiScale() and calls drawContent. It then runs the widget pass, where the
 * active skin paints the widgets it knows, and then the skin's front overlay over the rect last
 * passed to panel(). Last, it re-wraps vanilla's deferred tooltip so it is replayed under the same
 * scale. The raw mouse overrides are final so every coordinate a subclass sees has already been
 * divided by the scale.
 */
package com.quasalor.terrariums.client.screen;

import com.quasalor.terrariums.TerrariumsLog;
import com.quasalor.terrariums.mixin.GuiTooltipAccessor;
import com.quasalor.terrariums.mixin.ScreenRenderablesAccessor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.WidgetTooltipHolder;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Util;

import org.jetbrains.annotations.Nullable;

/**
 * Lays the whole UI out on a virtual canvas and scales it to the window. Without a skin, a
 * corner button cycles the canvas magnification and rebuilds the widgets; with a skin, the
 * canvas is fitted to the screen's declared panel size.
 *
 * <p>Build your layout with {@link #vw()}/{@link #vh()}, draw with a virtual {@link Gfx}, and
 * handle input via the scaled {@code ui*} hooks (the base raw mouse methods stay final so the
 * screen scale can be folded in).
 */
public abstract class FixedScaleScreen extends Screen {
    /** Pixel magnifications the scale button cycles through. */
    private static final float[] STEPS = {1.5f, 2.0f, 2.5f, 3.0f, 4.0f};
    /**
     * Index into STEPS shared by every FixedScaleScreen, so a magnification chosen on one screen
     * carries over to the next one opened.
     */
    private static int step = 3; // starts at x3.0

    protected FixedScaleScreen(Component title) { super(title); }

    private final long openedAt = Util.getMillis(); // time base for the skin's animation

    /** Last panel rect drawn this frame, used for the skin's front overlay after all widgets. */
    private int[] panelBox;

    /** The PANEL_W/PANEL_H virtual panel size (both static fields, or a panelH() method),
     *  cached; null when the screen doesn't declare one. */
    private Field panelW, panelH;
    /**
     * Fallback used only when the class has PANEL_W but no PANEL_H field; it is invoked on this
     * instance, while the two fields are read as statics.
     */
    private Method panelHeight;
    /**
     * Set before the lookup runs, so a failed lookup is never retried for this instance.
     */
    private boolean panelLooked;

    /**
     * Returns {width, height} in canvas units, or null. If PANEL_W is missing, or neither PANEL_H
     * nor panelH() exists, the exception lands in the catch below and panelW stays null for good.
     */
    private int[] panelSize() {
        try {
            if (!panelLooked) {
                panelLooked = true;
                Class<?> k = getClass();
                panelW = k.getDeclaredField("PANEL_W");
                panelW.setAccessible(true);
                try {
                    panelH = k.getDeclaredField("PANEL_H");
                    panelH.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    panelHeight = k.getDeclaredMethod("panelH");
                    panelHeight.setAccessible(true);
                }
            }
            // panelW is null here only after an earlier failure cleared it.
            if (panelW == null) return null;
            int w = panelW.getInt(null);
            // getInt(null) reads a static field. A non-static PANEL_W or PANEL_H throws and
            // disables the panel size via the catch.
            int h = panelH != null ? panelH.getInt(null) : (int) panelHeight.invoke(this);
            return new int[]{w, h};
        } catch (ReflectiveOperationException | RuntimeException e) {
            TerrariumsLog.debugOnce(e);
            panelW = null;
            return null;
        }
    }

    /** The active tank skin, or null for the plain look. */
    @Nullable protected TankSkin skin() { return TankSkin.current(); }

    /** {@code plain} mapped through the skin, or unchanged without one. */
    protected final int ink(int plain) { TankSkin s = skin(); return s == null ? plain : s.map(plain); }

    /** The screen's main panel rect: the skin's sheet, or a dark translucent fill with a
     *  one-pixel border. */
    protected final void panel(Gfx g, int x, int y, int w, int h) {
        TankSkin s = skin();
        // Stored as corners (x0, y0, x1, y1) for the front overlay drawn after the widget pass.
        panelBox = new int[]{x, y, x + w, y + h};
        // Wrapped in drawManaged so the many flat fills a sheet makes go out as one batch. The
        // animation time counts ticks since this screen was constructed.
        if (s != null) g.drawManaged(() -> s.sheet(g, x, y, x + w, y + h, TankSkin.ticksSince(openedAt) + 400.0f));
        else {
            // Plain look: the translucent body first, then four one-pixel edges on top of it.
            g.fill(x, y, x + w, y + h, 0xE0101418);
            g.fill(x, y, x + w, y + 1, 0xFF3C6E8F);
            g.fill(x, y + h - 1, x + w, y + h, 0xFF3C6E8F);
            g.fill(x, y, x + 1, y + h, 0xFF3C6E8F);
            g.fill(x + w - 1, y, x + w, y + h, 0xFF3C6E8F);
        }
    }

    /**
     * Draws one widget in the skin's style; false means the widget is left to its own
     * rendering.
     */
    private boolean skinned(Gfx g, TankSkin s, AbstractWidget w, int mx, int my, float partialTick) {
        // Returning true means the vanilla render is also skipped, so an invisible widget is not
        // drawn by either path.
        if (!w.visible) return true;                                                  // drawn as nothing
        int x0 = w.getX(), y0 = w.getY(), x1 = x0 + w.getWidth(), y1 = y0 + w.getHeight();
        // Bounds are half-open, so x1 and y1 themselves are outside. An inactive widget is never
        // hot.
        boolean hot = w.active && mx >= x0 && my >= y0 && mx < x1 && my < y1;
        if (w instanceof SkinnedSlider slider) {
            s.slider(g, x0, y0, x1, y1, (float) slider.position(), hot);
            label(g, w.getMessage(), x0, y0, x1, y1, w.active ? s.buttonInk() : s.faint());
            tooltip(g, w, mx, my, hot);
            return true;
        }
        // Only sliders that are not SkinnedSlider reach this test, because the SkinnedSlider case
        // returns first.
        if (w instanceof AbstractSliderButton) return false;    // other sliders keep vanilla bars
        if (w instanceof EditBox box) {
            // The frame is drawn one pixel outside the widget on every side. For a 100x20 box at
            // (10, 10) it covers (9, 9) to (111, 31).
            s.panel(g, x0 - 1, y0 - 1, x1 + 1, y1 + 1, true);
            box.setBordered(false);                                             // the panel draws its frame
            boolean light = s.light();
            box.setTextColor(light ? 0x04FFFFFF : Gfx.opaque(s.ink()));         // nearly invisible on light panels; redrawn below
            // The hint is read only on light panels, where the box's own text is hidden and
            // redrawn below.
            Component placeholder = light ? hintOf(box) : null;
            if (placeholder != null) setHint(box, null);                        // we paint our own, faint
            // The translate below shifts everything the box draws, so it must be undone by the
            // popPose before returning.
            g.pose().pushPose();
            // Inset the text and centre it vertically in the field.
            g.pose().translate(3, (w.getHeight() - 8) / 2.0f, 0);
            // The mouse x is moved left by 3 to cancel the 3-pixel translate, so the box's hover
            // test matches what is on screen.
            box.extractRenderState(g.raw(), mx - 3, my, partialTick);
            if (light) {
                // Our own text, hint and blinking cursor in the skin's ink.
                String value = box.getValue();
                // Usable text width is the box width minus 6, never less than 8. A 100-wide box
                // gives 94.
                int room = Math.max(8, box.getWidth() - 6);
                String shown = font.width(value) <= room ? value : font.plainSubstrByWidth(value, room, true);
                // Drawn at the widget origin, but the pose is still translated, so this lands
                // where the box's own text would.
                if (!value.isEmpty()) g.drawString(font, shown, x0, y0, s.ink(), false);
                else if (placeholder != null && !box.isFocused()) g.drawString(font, placeholder, x0, y0, s.faint(), false);
                // Blinks with a 400 ms on / 400 ms off period. The bar sits one pixel past the end
                // of the shown text.
                if (box.isFocused() && Util.getMillis() / 400 % 2 == 0)
                    g.fill(x0 + font.width(shown) + 1, y0 - 1, x0 + font.width(shown) + 2, y0 + 9, s.ink());
            }
            // Restores the hint taken away above, so the box still holds it outside this pass.
            if (placeholder != null) setHint(box, placeholder);
            g.pose().popPose();
            return true;
        }
        if (w instanceof Checkbox box) {
            // The toggle is at most 17 pixels square. A 20-high checkbox gets size 17, centred
            // with a (20 - 17) / 2 = 1 pixel offset.
            int size = Math.min(w.getHeight(), 17);
            s.toggle(g, x0, y0 + (w.getHeight() - size) / 2, size, box.selected(), hot);
            // The label starts 4 pixels right of the toggle and is centred on an 8-pixel line.
            g.drawString(font, w.getMessage(), x0 + size + 4, y0 + (w.getHeight() - 8) / 2, s.ink(), false);
            tooltip(g, w, mx, my, hot);
            return true;
        }
        // Generic button look; Checkbox is tested before this case so it keeps its toggle style.
        if (w instanceof AbstractButton) {
            s.button(g, x0, y0, x1, y1, hot, w.active, false);
            label(g, w.getMessage(), x0, y0, x1, y1, w.active ? s.buttonInk() : s.faint());
            tooltip(g, w, mx, my, hot);
            return true;
        }
        // Reaching here means vanilla draws the widget through its own extractRenderState.
        return false;                                               // unknown widget
    }

    /**
     * Looked up once per run and shared by all screens. Stays null if EditBox has no such field,
     * which turns both hintOf and setHint into no-ops.
     */
    @Nullable private static Field hintField;             // EditBox's hint: its first non-static Component field
    private static boolean hintLooked;

    /**
     * Uses the first matching field getDeclaredFields returns, and returns null when no field
     * matched or reading it fails.
     */
    @Nullable private static Component hintOf(EditBox box) {
        if (!hintLooked) {
            hintLooked = true;
            for (Field f : EditBox.class.getDeclaredFields()) {
                if (f.getType() == Component.class && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    hintField = f;
                    break;
                }
            }
        }
        try {
            return hintField == null ? null : (Component) hintField.get(box);
        } catch (ReflectiveOperationException | RuntimeException e) {
            TerrariumsLog.debugOnce(e);
            return null;
        }
    }

    /**
     * Only called after hintOf, so the field lookup has already run. Failures are logged once and
     * otherwise ignored.
     */
    private static void setHint(EditBox box, @Nullable Component hint) {
        try {
            if (hintField != null) hintField.set(box, hint);
        } catch (ReflectiveOperationException | RuntimeException e) {
            TerrariumsLog.debugOnce(e);
        }
    }

    /**
     * Cached after a single scan; null if AbstractWidget declares no WidgetTooltipHolder field, in
     * which case skinned widgets show no tooltip.
     */
    @Nullable private static Field tooltipField;          // AbstractWidget's private WidgetTooltipHolder
    private static boolean tooltipLooked;

    /** Refreshes the widget's own tooltip for the next render pass, since the skin paints the
     *  widget instead of its vanilla render. */
    private static void tooltip(Gfx g, AbstractWidget w, int mx, int my, boolean hot) {
        // The scan takes the first field of that type and runs once, whether or not one is found.
        if (!tooltipLooked) {
            tooltipLooked = true;
            for (Field f : AbstractWidget.class.getDeclaredFields()) {
                if (f.getType() != WidgetTooltipHolder.class) continue;
                f.setAccessible(true);
                tooltipField = f;
                break;
            }
        }
        try {
            // Passes the raw extractor, so held fills are flushed before the tooltip is queued.
            if (tooltipField != null)
                ((WidgetTooltipHolder) tooltipField.get(w))
                    .refreshTooltipForNextRenderPass(g.raw(), mx, my, hot, w.isFocused(), w.getRectangle());
        } catch (ReflectiveOperationException | RuntimeException e) {
            TerrariumsLog.debugOnce(e);
        }
    }

    /** Text casts a shadow unless the skin's panel is light. */
    private boolean shadowed() { TankSkin s = skin(); return s == null || !s.light(); }

    /** Draws text with the shadow chosen by {@link #shadowed()}. */
    protected final void write(Gfx g, Font f, String text, int x, int y, int color) {
        // All the write overloads share this rule, so subclasses get the right shadow without
        // checking the skin themselves.
        g.drawString(f, text, x, y, color, shadowed());
    }

    protected final void write(Gfx g, Font f, Component text, int x, int y, int color) {
        g.drawString(f, text, x, y, color, shadowed());
    }

    protected final void write(Gfx g, Font f, FormattedCharSequence text, int x, int y, int color) {
        g.drawString(f, text, x, y, color, shadowed());
    }

    /** @param shadow requested explicitly — AND'ed with {@link #shadowed()}, so a shadowed
     *  request still drops on a light panel. */
    protected final void write(Gfx g, Font f, String text, int x, int y, int color, boolean shadow) {
        // Example: shadow = true on a light skin gives true && false, so no shadow is drawn.
        g.drawString(f, text, x, y, color, shadow && shadowed());
    }

    protected final void write(Gfx g, Font f, Component text, int x, int y, int color, boolean shadow) {
        g.drawString(f, text, x, y, color, shadow && shadowed());
    }

    /** Text centred on {@code cx}, with the shadow chosen by {@link #shadowed()}. */
    protected final void writeCentered(Gfx g, Font f, String text, int cx, int y, int color) {
        // Integer halving: a 51-pixel-wide string at cx = 100 starts at x = 75.
        g.drawString(f, text, cx - f.width(text) / 2, y, color, shadowed());
    }

    protected final void writeCentered(Gfx g, Font f, Component text, int cx, int y, int color) {
        g.drawString(f, text, cx - f.width(text) / 2, y, color, shadowed());
    }

    /** Label fit to the button's width: a long label shrinks uniformly (down to 66%, aspect
     *  kept) instead of overrunning the border. */
    private void label(Gfx g, Component text, int x0, int y0, int x1, int y1, int color) {
        // Six pixels of margin are kept, three on each side.
        int room = x1 - x0 - 6, width = font.width(text);
        // Example: a 100-wide button leaves room 94. A 120-wide label scales by 94/120 ≈ 0.78; a
        // 200-wide one would need 0.47 and is clamped to 0.66, so it still runs wide.
        float f = width <= room ? 1f : Math.max(0.66f, room * 1.0f / width);
        g.pose().pushPose();
        // The origin is moved to the button's centre before scaling, so the shrink keeps the label
        // centred.
        g.pose().translate((x0 + x1) / 2.0f, (y0 + y1) / 2.0f, 0);
        g.pose().scale(f, f, 1);
        // Drawn centred on the new origin. The -4 is half of the 8-pixel text line used elsewhere
        // in this class.
        g.drawString(font, text, -width / 2, -4, color, false);
        g.pose().popPose();
    }

    /** The step-based canvas scale relative to the current GUI scale. */
    public static float currentScale() {
        // Example: step x3.0 at GUI scale 2 gives 1.5, so one canvas unit spans 1.5 GUI units. A
        // GUI scale of 0 or less falls back to 1.
        double sc = Minecraft.getInstance().getWindow().getGuiScale();
        return sc <= 0 ? 1.0f : (float) (STEPS[step] / sc);
    }

    /** The canvas scale for this screen: with a skin and a declared panel size, fitted to the
     *  window; otherwise the step-based canvas. */
    protected final float uiScale() {
        // The fitted path needs both a skin and a readable panel size; otherwise the step-based
        // scale below is used, the same value as currentScale().
        if (skin() != null) {
            int[] p = panelSize();
            if (p != null && width > 0 && height > 0) {
                // Fits the panel into 80% of the height and 92% of the width. Example: a 480x270
                // screen and a 300x200 panel give min(270*0.8/200, 480*0.92/300) = min(1.08, 1.47)
                // = 1.08.
                double fit = Math.min(height * 0.80 / p[1], width * 0.92 / p[0]);
                return (float) Math.max(0.5, fit);    // tiny windows shrink; never below this
            }
        }
        double sc = Minecraft.getInstance().getWindow().getGuiScale();
        return sc <= 0 ? 1.0f : (float) (STEPS[step] / sc);
    }

    /** Virtual canvas size you lay the UI out in. */
    protected final int vw() { return (int) (width / uiScale()); }
    /**
     * Truncated the same way as vw().
     */
    protected final int vh() { return (int) (height / uiScale()); }

    /** Convert a raw (screen-pixel) mouse coordinate to the virtual canvas. */
    protected final double toUi(double screen) { return screen / uiScale(); }

    /** Clip to a UI-space rect. */
    protected final void uiScissor(Gfx g, int x0, int y0, int x1, int y1) {
        // The coordinates are passed through unchanged; Gfx flushes any held fills before changing
        // the scissor.
        g.enableScissor(x0, y0, x1, y1);
    }

    /** Lay out + draw everything in virtual-UI coordinates ({@code g} is the scaled matrix). */
    protected abstract void drawContent(Gfx g, int mouseX, int mouseY, float partialTick);

    @Override
    public final void extractRenderState(GuiGraphicsExtractor gg, int mouseX, int mouseY, float partialTick) {
        // A new wrapper each frame starts with no held fills and the default white tint.
        Gfx g = new Gfx(gg);
        float s = uiScale();
        g.pose().pushPose();
        // Everything up to the matching popPose, including vanilla widget rendering through gg, is
        // drawn under this scale, because Gfx and gg share one pose stack.
        g.pose().scale(s, s, 1);
        // Cleared each frame so the front overlay appears only when drawContent called panel()
        // this frame.
        panelBox = null;
        drawContent(g, (int) toUi(mouseX), (int) toUi(mouseY), partialTick);
        // Drawn after the content so it stays on top, and only in the plain look, matching the
        // click test in mouseClicked.
        if (skin() == null) drawScaleButton(g, (int) toUi(mouseX), (int) toUi(mouseY));
        // Widget pass: skinned widgets are painted here, the rest render themselves.
        TankSkin skin = skin();
        int mx = (int) toUi(mouseX), my = (int) toUi(mouseY);
        // Renderables come from the screen's private list through a mixin accessor. Each one is
        // drawn either by skinned() or by itself, never by both.
        for (Renderable r : ((ScreenRenderablesAccessor) this).terrariums$renderables()) {
            if (skin != null && r instanceof AbstractWidget w && skinned(g, skin, w, mx, my, partialTick))
                continue;
            // Non-skinned widgets get scaled mouse coordinates and draw through gg, whose pose
            // already holds the scale.
            r.extractRenderState(gg, mx, my, partialTick);
        }
        // The skin's front overlay for the panel goes on top of everything else.
        if (skin != null && panelBox != null) {
            // Captured into a final local because the lambda cannot read the mutable field.
            final int[] b = panelBox;
            g.drawManaged(() -> skin.front(g, b[0], b[1], b[2], b[3],
                    TankSkin.ticksSince(openedAt) + 400.0f, 1.0f));
        }
        // Popped before the tooltip step, so the scale is not applied twice when the rewrapped
        // tooltip runs.
        g.pose().popPose();
        // The tooltip is deferred until the current layer ends; capture it and replay in scaled space.
        GuiTooltipAccessor queued = (GuiTooltipAccessor) gg;
        // Null when no widget queued a tooltip this frame, in which case nothing is rewrapped.
        Runnable tt = queued.terrariums$getDeferredTooltip();
        if (tt != null) {
            // Vanilla runs the deferred tooltip later, after this pose has been popped. The
            // wrapper re-applies the same scale s so the tooltip lines up with the scaled widgets.
            queued.terrariums$setDeferredTooltip(() -> {
                Gfx t = new Gfx(gg);
                t.pose().pushPose();
                t.pose().scale(s, s, 1);
                tt.run();
                t.pose().popPose();
            });
        }
    }

    // --- scale button (drawn in scaled coordinates) -----------------------------------
    private static final int BTN_W = 34, BTN_H = 12;
    /**
     * The button sits in the top-right corner of the canvas with a 4-unit margin. On a 320-wide
     * canvas it is at x = 282.
     */
    private int btnX() { return vw() - BTN_W - 4; }
    private int btnY() { return 4; }

    /**
     * Uses the same bounds as the click test in mouseClicked, so hover and click agree.
     */
    private void drawScaleButton(Gfx g, int mx, int my) {
        int x = btnX(), y = btnY();
        boolean hover = mx >= x && mx < x + BTN_W && my >= y && my < y + BTN_H;
        g.fill(x, y, x + BTN_W, y + BTN_H, hover ? 0xF02A3A46 : 0xE0101418);
        int b = 0xFF3C6E8F;
        g.fill(x, y, x + BTN_W, y + 1, b);
        g.fill(x, y + BTN_H - 1, x + BTN_W, y + BTN_H, b);
        g.fill(x, y, x + 1, y + BTN_H, b);
        g.fill(x + BTN_W - 1, y, x + BTN_W, y + BTN_H, b);
        // The label shows the current magnification, e.g. "x3.0" for the default step.
        String lab = String.format("x%.1f", STEPS[step]);
        g.drawString(font, lab, x + (BTN_W - font.width(lab)) / 2, y + 2, 0xC8DCE8, false);
    }

    // --- input: translate raw mouse to scaled space ------------------------------------
    private MouseButtonEvent event; private boolean doubleClick;
    /** Scaled event at the current location, button preserved. */
    private MouseButtonEvent mapped(double sx, double sy) { return new MouseButtonEvent(sx, sy, event.buttonInfo()); }

    @Override
    public final boolean mouseClicked(MouseButtonEvent e, boolean dbl) {
        // Stored so the ui* hooks can rebuild a vanilla event with the original button info and
        // double-click flag.
        event = e;
        doubleClick = dbl;
        double sx = toUi(e.x()), sy = toUi(e.y());
        int bx = btnX(), by = btnY();
        // Both the hit test and the drawing use canvas units, so the button stays clickable at any
        // magnification.
        if (skin() == null && sx >= bx && sx < bx + BTN_W && sy >= by && sy < by + BTN_H) {
            // Cycles 1.5, 2.0, 2.5, 3.0, 4.0 and then wraps back to 1.5.
            step = (step + 1) % STEPS.length;
            rebuildWidgets(); // re-runs init() against the new vw()/vh()
            return true;
        }
        return uiMouseClicked(sx, sy, e.button());
    }
    /**
     * Each raw override stores the event before calling the hook, because the default hooks
     * rebuild their event from it.
     */
    @Override public final boolean mouseReleased(MouseButtonEvent e) { event = e; return uiMouseReleased(toUi(e.x()), toUi(e.y()), e.button()); }
    /**
     * The drag deltas are scaled too, so they are in canvas units like the position.
     */
    @Override public final boolean mouseDragged(MouseButtonEvent e, double dx, double dy) { event = e; return uiMouseDragged(toUi(e.x()), toUi(e.y()), e.button(), toUi(dx), toUi(dy)); }
    /**
     * Only the vertical scroll amount reaches the hook; horizontal scrolling is dropped.
     */
    @Override public final boolean mouseScrolled(double mx, double my, double sh, double sv) { return uiMouseScrolled(toUi(mx), toUi(my), sv); }

    // Scaled-input hooks; defaults delegate to vanilla's widget dispatch with the mapped event.
    protected boolean uiMouseClicked(double x, double y, int button) { return super.mouseClicked(mapped(x, y), doubleClick); }
    /**
     * Passes the canvas coordinates into vanilla's widget dispatch, which matches the widgets'
     * canvas-space bounds.
     */
    protected boolean uiMouseReleased(double x, double y, int button) { return super.mouseReleased(mapped(x, y)); }
    protected boolean uiMouseDragged(double x, double y, int button, double dx, double dy) { return super.mouseDragged(mapped(x, y), dx, dy); }
    /**
     * Vanilla receives a horizontal amount of 0, consistent with the override above.
     */
    protected boolean uiMouseScrolled(double x, double y, double delta) { return super.mouseScrolled(x, y, 0, delta); }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while these screens are open.
        return false;
    }
}
