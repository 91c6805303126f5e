// Stand-in for the game's per-widget tooltip slot: while the widget is hovered, queues its tooltip at the mouse.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;

import org.jetbrains.annotations.Nullable;

public class WidgetTooltipHolder {
    @Nullable private Tooltip tooltip;

    public void set(@Nullable Tooltip tooltip) { this.tooltip = tooltip; }

    public void refreshTooltipForNextRenderPass(GuiGraphicsExtractor g, int mouseX, int mouseY, boolean hovered, boolean focused, ScreenRectangle area) {
        if (tooltip != null && hovered)
            g.setTooltipForNextFrame(Minecraft.getInstance().font, List.of(tooltip.message()), mouseX, mouseY);
    }
}
