/*
 * Stand-in for the game's client. One instance; no window or renderer: the window is only a GUI size
 * and scale. setScreen opens a screen (init at the window's GUI size). connect(player, singleplayer)
 * joins the in-JVM server as that player: a ClientPacketListener holding it, a ClientLevel and a
 * LocalPlayer mirroring it. The click/type/key/scroll/frame methods are the tests' input: positions are
 * in GUI units, and frame records one frame of the open screen into a GuiGraphicsExtractor.
 */
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelExtractor;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public final LevelExtractor levelExtractor = new LevelExtractor();
    private final ModelManager modelManager = new ModelManager();
    private final Window window = new Window();
    @Nullable public Screen screen;
    @Nullable public ClientLevel level;
    @Nullable public LocalPlayer player;
    @Nullable private ClientPacketListener connection;
    private boolean singleplayer;

    /**
     * Creates the single instance on the first call. The game's client instead assigns it once in
     * its own constructor at startup, so there getInstance can return null before then.
     */
    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public Window getWindow() { return window; }

    public ModelManager getModelManager() { return modelManager; }

    @Nullable public ClientPacketListener getConnection() { return connection; }

    public boolean hasSingleplayerServer() { return singleplayer; }

    public void connect(ServerPlayer serverPlayer, boolean singleplayer) {
        Level from = serverPlayer.level();
        this.singleplayer = singleplayer;
        connection = new ClientPacketListener(serverPlayer);
        level = new ClientLevel(connection, new ClientLevel.ClientLevelData(Difficulty.NORMAL, false, false), from.dimension(),
                from.dimensionTypeRegistration(), 12, 12, levelExtractor, false, 0L, from.getSeaLevel());
        player = new LocalPlayer(level, serverPlayer);
    }

    public void disconnect() {
        setScreen(null);
        connection = null;
        level = null;
        player = null;
        singleplayer = false;
    }

    public void resize(int guiWidth, int guiHeight, double guiScale) {
        window.width = guiWidth;
        window.height = guiHeight;
        window.scale = guiScale;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    public boolean click(double x, double y) {
        Screen s = screen;
        if (s == null) return false;
        MouseButtonEvent e = new MouseButtonEvent(x, y, new MouseButtonInfo(0));
        boolean hit = s.mouseClicked(e, false);
        s.mouseReleased(e);
        return hit;
    }

    public void type(String text) {
        text.codePoints().forEach(c -> { if (screen != null) screen.charTyped(new CharacterEvent(c)); });
    }

    public boolean key(int key) { return screen != null && screen.keyPressed(new KeyEvent(key)); }

    public boolean scroll(double x, double y, double amount) { return screen != null && screen.mouseScrolled(x, y, 0, amount); }

    public GuiGraphicsExtractor frame(int mouseX, int mouseY) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(window.width, window.height);
        if (screen != null) screen.extractRenderState(g, mouseX, mouseY, 0f);
        g.renderDeferredElements();
        return g;
    }

    /**
     * Only swaps the field and initialises the new screen. The game's setScreen also calls
     * removed() on the old screen, and when given null with no level loaded it opens the title
     * screen instead.
     */
    public void setScreen(@Nullable Screen next) {
        screen = next;
        if (next != null) next.init(this, window.width, window.height);
    }

    public static final class Window {
        private int width = 854, height = 480;
        private double scale = 2.0;

        public double getGuiScale() { return scale; }
        /**
         * Returns a stored width that only resize changes. The game's window derives it from the
         * framebuffer size and the GUI scale.
         */
        public int getGuiScaledWidth() { return width; }
    }
}
