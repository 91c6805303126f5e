// Stand-in for the game's widget base: bounds, message, active/visible flags, focus, tooltip and the
// mouse/key dispatch a screen hands on (left button only, inactive widgets take no clicks).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Has no narration output or keyboard focus navigation, both of which the game's widget provides.
 */
public abstract class AbstractWidget implements Renderable {
    private final WidgetTooltipHolder tooltip = new WidgetTooltipHolder();
    private int x, y;
    protected int width, height;
    private Component message;
    public boolean visible = true;
    public boolean active = true;
    protected boolean isHovered;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public void setTooltip(@Nullable Tooltip tip) { tooltip.set(tip); }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public ScreenRectangle getRectangle() { return new ScreenRectangle(x, y, width, height); }

    public boolean isMouseOver(double mx, double my) { return visible && mx >= x && my >= y && mx < x + width && my < y + height; }

    @Override
    public final void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        isHovered = isMouseOver(mouseX, mouseY);
        extractWidgetRenderState(g, mouseX, mouseY, partialTick);
        tooltip.refreshTooltipForNextRenderPass(g, mouseX, mouseY, isHovered, focused, getRectangle());
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick);

    public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
        if (!active || e.button() != 0 || !isMouseOver(e.x(), e.y())) return false;
        onClick(e, doubleClick);
        return true;
    }

    public void onClick(MouseButtonEvent e, boolean doubleClick) {}

    public boolean mouseReleased(MouseButtonEvent e) { return false; }

    public boolean mouseDragged(MouseButtonEvent e, double dx, double dy) {
        if (!active || !visible || e.button() != 0) return false;
        onDrag(e, dx, dy);
        return true;
    }

    protected void onDrag(MouseButtonEvent e, double dx, double dy) {}

    public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) { return false; }

    public boolean keyPressed(KeyEvent e) { return false; }

    public boolean charTyped(CharacterEvent e) { return false; }
}
