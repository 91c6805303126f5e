// Stand-in for the game's slider: a click or drag sets value (0..1) from the mouse x over the track,
// each change calls applyValue, then updateMessage relabels it.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Takes no keyboard input. The game's slider also steps its value with the left and right arrow
 * keys while focused.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    private void setValue(double to) {
        double old = value;
        value = Mth.clamp(to, 0.0, 1.0);
        if (old != value) applyValue();
        updateMessage();
    }

    private void setValueFromMouse(double mx) { setValue((mx - (getX() + 4)) / (width - 8)); }

    @Override public void onClick(MouseButtonEvent e, boolean doubleClick) { setValueFromMouse(e.x()); }

    @Override protected void onDrag(MouseButtonEvent e, double dx, double dy) { setValueFromMouse(e.x()); }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        g.fill(getX(), getY(), getX() + width, getY() + height, 0xFF2A2A2A);
        int hx = getX() + (int) (value * (width - 8));
        g.fill(hx, getY(), hx + 8, getY() + height, isHovered ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.centeredText(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
