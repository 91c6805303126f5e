// Stand-in for the game's text field: typing appends while focused (up to the max length), backspace
// deletes; drawn as a framed box (when bordered) with its text, or its hint while empty and unfocused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class EditBox extends AbstractWidget {
    @Nullable private Component hint;
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private int textColor = 0xFFE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() { return value; }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /**
     * Does not shorten a value that is already longer than the new limit, which the game's field
     * does.
     */
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setBordered(boolean bordered) { this.bordered = bordered; }
    public void setTextColor(int color) { textColor = color; }

    @Override
    public boolean charTyped(CharacterEvent e) {
        if (!isFocused() || !active || Character.isISOControl(e.codepoint())) return false;
        // Always appends at the end, since there is no cursor or selection. The game's field
        // inserts at the cursor and replaces any selected text.
        if (value.length() < maxLength) setValue(value + Character.toString(e.codepoint()));
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent e) {
        if (!isFocused() || e.key() != 259) return false;
        if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY();
        if (bordered) {
            g.fill(x - 1, y - 1, x + width + 1, y + height + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
            g.fill(x, y, x + width, y + height, 0xFF000000);
            x += 4;
            y += (height - 8) / 2;
        }
        if (value.isEmpty() && hint != null && !isFocused()) g.text(font, hint, x, y, 0xFF707070, true);
        else g.text(font, font.plainSubstrByWidth(value, width - 8, true), x, y, textColor, true);
    }
}
