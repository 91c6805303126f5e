/*
 * Asks for the block whose look a tank shows. The typed id goes through
 * BlockTextureSelection.normalize on Done: a refused id keeps the screen open under a line saying
 * so, a blank one hands on null, a usable one is handed on as the full id; then the parent screen
 * returns. Cancel and every other close return to the parent without handing anything on.
 */
package com.quasalor.terrariums.client.screen;

import com.quasalor.terrariums.BlockTextureSelection;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class BlockTexturePickerScreen extends FixedScaleScreen {

    private static final int PANEL_W = 240;
    private static final int PANEL_H = 96;

    private final Screen parent;
    private final String current;
    private final Consumer<String> picked;
    private EditBox box;
    private boolean refused;

    private BlockTexturePickerScreen(Screen parent, String current, Consumer<String> picked) {
        super(Component.translatable("screen.terrariums.picker"));
        this.parent = parent;
        this.current = current == null ? "" : current;
        this.picked = picked;
    }

    public static void open(Screen parent, String current, Consumer<String> picked) {
        Minecraft.getInstance().setScreen(new BlockTexturePickerScreen(parent, current, picked));
    }

    @Override
    protected void init() {
        int x = (vw() - PANEL_W) / 2;
        int y = (vh() - PANEL_H) / 2;
        // A rebuild (the scale button) keeps what was typed so far.
        String typed = box == null ? current : box.getValue();
        box = addRenderableWidget(new EditBox(font, x + 10, y + 26, PANEL_W - 20, 20, title));
        box.setMaxLength(128);
        box.setValue(typed);
        setInitialFocus(box);
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> done())
                .bounds(x + 10, y + PANEL_H - 30, 84, 20).build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, b -> onClose())
                .bounds(x + PANEL_W - 94, y + PANEL_H - 30, 84, 20).build());
    }

    private void done() {
        String id = BlockTextureSelection.normalize(box.getValue());
        refused = id == null;
        if (refused) return;
        // Handed on before the parent returns, so the parent's rebuilt widgets show the pick.
        picked.accept(id.isEmpty() ? null : id);
        onClose();
    }

    @Override
    protected void drawContent(Gfx gfx, int mouseX, int mouseY, float partialTick) {
        int x = (vw() - PANEL_W) / 2;
        int y = (vh() - PANEL_H) / 2;
        panel(gfx, x, y, PANEL_W, PANEL_H);
        write(gfx, font, title, x + 10, y + 10, ink(0xFFFFFF));
        if (refused) write(gfx, font, Component.translatable("screen.terrariums.picker_refused"), x + 10, y + 50, ink(0xFF6B6B));
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }
}
