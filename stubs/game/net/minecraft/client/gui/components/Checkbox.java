// Stand-in for the game's checkbox: a click flips it; drawn as a box, a tick when selected, and its label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractButton {
    private boolean selected;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        super(x, y, width, height, message);
        this.selected = selected;
    }

    public boolean selected() { return selected; }

    @Override public void onPress() { selected = !selected; }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int s = Math.min(height, 17);
        g.fill(getX(), getY(), getX() + s, getY() + s, isHovered ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.fill(getX() + 1, getY() + 1, getX() + s - 1, getY() + s - 1, selected ? 0xFF40A040 : 0xFF000000);
        g.text(Minecraft.getInstance().font, getMessage(), getX() + s + 4, getY() + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
