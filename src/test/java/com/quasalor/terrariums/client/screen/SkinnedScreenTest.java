package com.quasalor.terrariums.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.mixin.ScreenRenderablesAccessor;

import java.util.List;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.state.gui.ColoredRectangleRenderState;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.state.gui.GuiTextRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SkinnedScreenTest {
    private static Minecraft mc;

    @BeforeAll
    static void start() {
        System.setProperty("standin.mods", "stubs/mods/natureworkshop");
        StandInHost.start();
        mc = Minecraft.getInstance();
    }

    @Test
    void withTheWorkshopLoadedTheSkinPaintsBatchesAndKeepsTheTooltipUnderTheScale() {
        TankSkin skin = TankSkin.current();
        assertNotNull(skin);
        mc.setScreen(new TankOptionsScreen(null, BlockPos.ZERO, 0, false, false, "", 0, TankOptionsScreen.Section.SAFETY));
        // The canvas is fitted to the 280x214 panel: 80% of the 480-high window.
        float scale = 480 * 0.80f / 214;
        AbstractWidget careAir = (AbstractWidget) ((ScreenRenderablesAccessor) mc.screen).terrariums$renderables().get(0);
        int mx = (int) ((careAir.getX() + 5) * scale), my = (int) ((careAir.getY() + 5) * scale);
        List<GuiElementRenderState> drawn = mc.frame(mx, my).recorded();

        // The sheet's fills go out as two batches, one per scissor run: the framed paper, then the
        // water band clipped to the panel's head. The front overlay is one more batch.
        List<RectBatch> batches = drawn.stream().filter(s -> s instanceof RectBatch).map(s -> (RectBatch) s).toList();
        assertEquals(3, batches.size());
        assertNull(batches.get(0).scissorArea());
        assertEquals(5, batches.get(0).rects().size());
        assertNotNull(batches.get(1).scissorArea());
        assertTrue(batches.get(1).rects().stream().allMatch(r -> r.scissorArea().equals(batches.get(1).scissorArea())));
        assertNull(batches.get(2).scissorArea());
        assertSame(batches.get(2), drawn.get(drawn.size() - 3));

        // Widgets are painted by the skin: labels in its ink, no plain button face.
        String label = Component.translatable("screen.terrariums.care_air", Component.translatable("screen.terrariums.weather_off")).getString();
        assertTrue(drawn.stream().anyMatch(s -> s instanceof GuiTextRenderState t && t.text().equals(label) && t.color() == skin.buttonInk()));
        assertTrue(drawn.stream().noneMatch(s -> s instanceof ColoredRectangleRenderState r && r.col1() == 0xFF5A5A5A));

        // The hovered button's tooltip (box, then text) comes last, replayed under the same scale as the widget.
        GuiTextRenderState tip = (GuiTextRenderState) drawn.get(drawn.size() - 1);
        assertEquals(Component.translatable("screen.terrariums.care_air_tip").getString(), tip.text());
        assertEquals(scale, tip.pose().m00(), 1e-4);
        assertEquals((int) (mx / scale) + 12, tip.x());
    }
}
