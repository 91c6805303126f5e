/*
 * Stand-in for the game's screen: title, size, font, its widgets (drawn in order, first hit takes a
 * click and the focus), keyboard and typing handed to the focused widget, Escape closes. It implements
 * the mod's ScreenRenderablesAccessor itself, standing in for the mixin that adds it.
 */
package net.minecraft.client.gui.screens;

import com.quasalor.terrariums.mixin.ScreenRenderablesAccessor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public abstract class Screen implements ScreenRenderablesAccessor {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<Renderable> renderables = new ArrayList<>();
    private final List<AbstractWidget> children = new ArrayList<>();
    @Nullable private AbstractWidget focused;
    private boolean dragging;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        rebuildWidgets();
    }

    protected void init() {}

    protected void rebuildWidgets() {
        renderables.clear();
        children.clear();
        focused = null;
        init();
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    @Override public List<Renderable> terrariums$renderables() { return renderables; }

    public void setFocused(@Nullable AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        if (widget != null) widget.setFocused(true);
    }

    protected void setInitialFocus(AbstractWidget widget) { setFocused(widget); }

    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : renderables) r.extractRenderState(g, mouseX, mouseY, partialTick);
    }

    public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
        for (AbstractWidget w : children) {
            if (w.mouseClicked(e, doubleClick)) {
                if (children.contains(w)) setFocused(w);
                dragging = e.button() == 0;
                return true;
            }
        }
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent e) {
        dragging = false;
        return focused != null && focused.mouseReleased(e);
    }

    public boolean mouseDragged(MouseButtonEvent e, double dx, double dy) {
        return dragging && focused != null && focused.mouseDragged(e, dx, dy);
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Keeps trying later widgets under the mouse when one declines the scroll. The game's
        // screen offers the scroll only to the first child under the mouse.
        for (AbstractWidget w : children)
            if (w.isMouseOver(mouseX, mouseY) && w.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
        return false;
    }

    public boolean keyPressed(KeyEvent e) {
        // Always closes on Escape. The game's screen closes only when shouldCloseOnEsc returns
        // true, and it also handles Tab and arrow-key focus navigation.
        if (e.key() == 256) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(e);
    }

    public boolean charTyped(CharacterEvent e) { return focused != null && focused.charTyped(e); }

    public void onClose() { minecraft.setScreen(null); }

    public boolean isPauseScreen() { return true; }
}
