/*
 * Checks the fixed-scale drawing of TankOptionsScreen. Each string's window position is found by
 * reading the recorded text states of a frame through their poses, and a click there must hit the
 * widget drawn beneath. A second test installs a states list that throws on RectBatch, and checks
 * that Gfx.drawManaged still records every fill in order as plain rectangles.
 */
package com.quasalor.terrariums.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.gui.ColoredRectangleRenderState;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.state.gui.GuiTextRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

import org.joml.Vector2f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScaledScreenTest {
    private static Minecraft mc;

    @BeforeAll
    static void start() {
        StandInHost.start();
        mc = Minecraft.getInstance();
    }

    // Where a drawn string lands on the window: its canvas position through the pose it was drawn under.
    private static Vector2f onScreen(String text) {
        // The frame is recorded with the mouse at the origin, and exactly one text state must
        // match, or the assertion names the missing string.
        List<GuiTextRenderState> texts = mc.frame(0, 0).recorded().stream()
                .filter(s -> s instanceof GuiTextRenderState t && t.text().equals(text)).map(s -> (GuiTextRenderState) s).toList();
        assertEquals(1, texts.size(), text);
        GuiTextRenderState t = texts.get(0);
        // The 2-unit nudge moves the point from the text's corner into it; the pose then carries
        // it from canvas to window units.
        return t.pose().transformPosition(new Vector2f(t.x() + 2, t.y() + 2));
    }

    private static String careAir(String state) {
        return Component.translatable("screen.terrariums.care_air", Component.translatable(state)).getString();
    }

    @Test
    void theCornerButtonCyclesTheMagnificationAndClicksLandOnTheWidgetDrawnUnderThem() {
        mc.setScreen(new TankOptionsScreen(null, BlockPos.ZERO, 0, false, false, "", 0, TankOptionsScreen.Section.SAFETY));
        // GUI scale 2 and the default x3.0 step: one canvas unit spans 1.5 GUI units.
        assertEquals(1.5f, FixedScaleScreen.currentScale());
        Vector2f button = onScreen("x3.0");
        mc.click(button.x, button.y);
        // One click moves to x4.0, and at GUI scale 2 the scale is 4.0 / 2 = 2.0.
        assertEquals(2.0f, FixedScaleScreen.currentScale());
        button = onScreen("x4.0");
        // The button stays in the top-right corner: within 38 canvas units of the right edge and
        // 16 of the top, both times the scale 2.0.
        assertTrue(button.x > mc.getWindow().getGuiScaledWidth() - 38 * 2.0f && button.y < 16 * 2.0f);

        Vector2f label = onScreen(careAir("screen.terrariums.weather_off"));
        assertTrue(mc.click(label.x, label.y));
        // Finding the "on" label passes only if the click toggled it, because onScreen demands
        // exactly one match.
        onScreen(careAir("screen.terrariums.weather_on"));
        // The same spot read as canvas units would be a miss: it lies outside every widget at this scale.
        assertFalse(mc.click(label.x * 4, label.y * 4));

        mc.click(button.x, button.y);
        mc.click(onScreen("x1.5").x, onScreen("x1.5").y);
        mc.click(onScreen("x2.0").x, onScreen("x2.0").y);
        mc.click(onScreen("x2.5").x, onScreen("x2.5").y);
        // Steps go x4.0, x1.5, x2.0, x2.5 and then x3.0, wrapping back to the starting scale 3.0 /
        // 2 = 1.5.
        assertEquals(1.5f, FixedScaleScreen.currentScale());
    }

    @Test
    void aBatchRefusedAfterAScissorChangeFallsBackAndTheRestOfThePassDrawsStraight() throws Exception {
        GuiGraphicsExtractor raw = new GuiGraphicsExtractor(100, 100);
        // The extractor's private states list is swapped through reflection for one that throws
        // when a RectBatch is added.
        Field states = GuiGraphicsExtractor.class.getDeclaredField("states");
        states.setAccessible(true);
        states.set(raw, new ArrayList<GuiElementRenderState>() {
            @Override public boolean add(GuiElementRenderState s) {
                if (s instanceof RectBatch) throw new IllegalStateException("batches refused");
                return super.add(s);
            }
        });
        Gfx gfx = new Gfx(raw);
        gfx.drawManaged(() -> {
            gfx.fill(0, 0, 10, 10, 0xFF000001);
            gfx.fill(0, 10, 10, 20, 0xFF000002);
            raw.enableScissor(0, 0, 50, 50); // set on the context itself, as a widget drawing into it does
            gfx.fill(0, 20, 10, 30, 0xFF000003);
        });
        // The low colour byte of each recorded rectangle gives 1, 2, 3. All three fills arrive in
        // order, and the cast shows each one was recorded as a plain rectangle.
        assertEquals(List.of(1, 2, 3), raw.recorded().stream().map(st -> ((ColoredRectangleRenderState) st).col1() & 0xFF).toList());
    }
}
