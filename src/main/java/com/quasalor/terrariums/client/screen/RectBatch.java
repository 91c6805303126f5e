/*
 * Several flat fills sent to the GUI as one element, drawn in the order they are held (Gfx builds one
 * per run of fills under the same scissor). Access reaches the draw context's private render-state list
 * ("states") and scissor stack ("scissorStack") by reflection, looked up once; off() turns batching off
 * for good after a failure.
 */
package com.quasalor.terrariums.client.screen;

import com.quasalor.terrariums.TerrariumsLog;

import java.lang.reflect.Field;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.ColoredRectangleRenderState;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;

import org.jetbrains.annotations.Nullable;

public record RectBatch(List<ColoredRectangleRenderState> rects) implements GuiElementRenderState {

    /** All rects share one scissor, so the first one's is the batch's. */
    @Override
    public @Nullable ScreenRectangle scissorArea() { return rects.get(0).scissorArea(); }

    public static final class Access {
        @Nullable private static Field states, scissors;
        private static boolean looked, off;

        private Access() {}

        /** True while the two fields were found and batching was never turned off. */
        public static synchronized boolean ready() {
            if (!looked) {
                looked = true;
                try {
                    Field list = GuiGraphicsExtractor.class.getDeclaredField("states");
                    Field stack = GuiGraphicsExtractor.class.getDeclaredField("scissorStack");
                    list.setAccessible(true);
                    stack.setAccessible(true);
                    states = list;
                    scissors = stack;
                } catch (ReflectiveOperationException | RuntimeException e) {
                    TerrariumsLog.debugOnce(e);
                }
            }
            return !off && states != null && scissors != null;
        }

        @SuppressWarnings("unchecked")
        public static void add(GuiGraphicsExtractor g, GuiElementRenderState state) throws ReflectiveOperationException {
            ((List<GuiElementRenderState>) states.get(g)).add(state);
        }

        /** The scissor in force now, or null when none is. */
        @SuppressWarnings("unchecked")
        public static @Nullable ScreenRectangle scissor(GuiGraphicsExtractor g) throws ReflectiveOperationException {
            return ((Deque<ScreenRectangle>) scissors.get(g)).peek();
        }

        public static void off(Exception cause) { off = true; }
    }
}
