// Stand-in for the game's button base: a click presses it; drawn as a flat box with its centred label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    protected AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public abstract void onPress();

    @Override public void onClick(MouseButtonEvent e, boolean doubleClick) { onPress(); }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // A flat fill stands in for the game's nine-sliced button sprite.
        g.fill(getX(), getY(), getX() + width, getY() + height, !active ? 0xFF2A2A2A : isHovered ? 0xFF7A8A9A : 0xFF5A5A5A);
        g.centeredText(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
