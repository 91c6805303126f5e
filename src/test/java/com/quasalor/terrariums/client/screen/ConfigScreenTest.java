/*
 * Opens the config screen through the first modmenu entry point and clicks widgets by their index
 * in the screen's renderables. It then reads what was written to the client and common toml files.
 * A second test connects as a remote player and checks that rule controls are inactive and show a
 * tooltip instead of changing values. The index constants depend on the order in which the screen
 * adds widgets, so any added widget shifts them. press clicks one pixel inside a widget's right
 * edge, 10 pixels down, which pushes sliders to their end and presses buttons.
 */
package com.quasalor.terrariums.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsConfig;
import com.quasalor.terrariums.mixin.ScreenRenderablesAccessor;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.state.gui.GuiTextRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    // Widget order as the screen adds them (no contributed rules).
    private static final int TERRAIN = 0, OUTLINE = 2, OTHER = 3, MANAGER = 4, MAX_SIZE = 9, DEFAULT_SIZE = 10, DONE = 11;
    /**
     * The parent screen given to the factory; Done must return to this exact instance.
     */
    private static final Screen MOD_LIST = new Screen(Component.literal("Mods")) {};
    private static Minecraft mc;

    @BeforeAll
    static void start() {
        StandInHost.start();
        mc = Minecraft.getInstance();
    }

    private static void openFromModList() {
        // Only the first modmenu container is used.
        ModMenuApi api = FabricLoader.getInstance().getEntrypointContainers("modmenu", ModMenuApi.class).get(0).getEntrypoint();
        mc.setScreen(api.getModConfigScreenFactory().create(MOD_LIST));
    }

    private static AbstractWidget widget(int i) {
        // The cast assumes every renderable at the indexes used is a widget.
        return (AbstractWidget) ((ScreenRenderablesAccessor) mc.screen).terrariums$renderables().get(i);
    }

    // Clicks near the right end of the widget (sliders go to their maximum).
    private static boolean press(int i) {
        AbstractWidget w = widget(i);
        return mc.click(w.getX() + w.getWidth() - 1, w.getY() + 10);
    }

    private static String file(String name) throws Exception {
        return Files.readString(FabricLoader.getInstance().getConfigDir().resolve(name));
    }

    @Test
    void editsMadeFromTheModListAreSavedOnClose() throws Exception {
        // A short window makes the content overflow so scrolling applies. The normal 854x480 size
        // is restored at the end for later tests.
        mc.resize(854, 200, 2.0);
        openFromModList();
        assertTrue(press(TERRAIN));
        // The terrain slider at its right end reads 128, and that value is what the client file
        // must hold.
        assertTrue(widget(TERRAIN).getMessage().getString().contains("128"));
        press(OUTLINE);
        press(OTHER);
        press(MANAGER);

        // The short window scrolls: a far wheel step stops where Done sits 6 pixels above the bottom.
        int terrainY = widget(TERRAIN).getY();
        assertTrue(mc.scroll(427, 100, -1));
        // One wheel step down moves the content up by 22.
        assertEquals(terrainY - 22, widget(TERRAIN).getY());
        // Fifty steps go well past the end, so this checks where scrolling clamps: Done's bottom
        // (y + 20) at 194.
        mc.scroll(427, 100, -50);
        assertEquals(200 - 6, widget(DONE).getY() + 20);

        press(MAX_SIZE);
        assertEquals(4, TerrariumsConfig.maxInteriorSize());
        press(DEFAULT_SIZE);
        // After the default slider is pushed to its end the max still reads 4, and the saved
        // default is 4 as well.
        assertTrue(widget(MAX_SIZE).getMessage().getString().contains("4"));
        press(DONE);
        assertSame(MOD_LIST, mc.screen);

        // Both files are read only after Done, so these checks cover saving on close.
        String client = file("terrariums-client.toml"), common = file("terrariums-common.toml");
        assertTrue(client.contains("tankTerrainDistance = 128"), client);
        assertTrue(client.contains("hideGlassOutline = false"));
        assertTrue(client.contains("hideOtherGlassOutline = true"));
        assertTrue(common.contains("disableManagerScreen = true"), common);
        assertTrue(common.contains("maxInteriorSize = 4"));
        assertTrue(common.contains("defaultInteriorSize = 4"));
        mc.resize(854, 480, 2.0);
    }

    @Test
    void rulesAreLockedWhileConnectedToARemoteServer() {
        MinecraftServer server = StandInHost.server();
        // The false flag joins as a remote client, which locks the server rules.
        mc.connect(server.spawnPlayer("Visitor", server.overworld(), new BlockPos(0, 64, 0)), false);
        try {
            openFromModList();
            // MANAGER through DEFAULT_SIZE must all be inactive, while the client-side outline
            // toggle stays usable.
            for (int i = MANAGER; i <= DEFAULT_SIZE; i++) assertFalse(widget(i).active, "rule control " + i);
            assertTrue(widget(OUTLINE).active);
            boolean disabled = TerrariumsConfig.managerDisabled();
            // Clicking the locked control reports no hit and leaves the stored value as it was.
            assertFalse(press(MANAGER));
            assertEquals(disabled, TerrariumsConfig.managerDisabled());

            AbstractWidget manager = widget(MANAGER);
            // Hovering the locked control makes its tooltip the last thing drawn, and that text
            // must be the remote-rules message.
            List<GuiElementRenderState> drawn = mc.frame(manager.getX() + 5, manager.getY() + 5).recorded();
            GuiTextRenderState last = (GuiTextRenderState) drawn.get(drawn.size() - 1);
            assertEquals(Component.translatable("screen.terrariums.config.rules_remote").getString(), last.text());
        } finally {
            // Disconnects even on failure, so the next test does not start while connected.
            mc.disconnect();
        }
    }
}
