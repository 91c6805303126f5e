// Stand-in for the game's font: every character is WIDTH units wide, nothing is rasterised (drawn strings
// are recorded by GuiGraphicsExtractor as text render states).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int WIDTH = 6;

    public int width(String text) { return text.length() * WIDTH; }
    public int width(Component text) { return width(text.getString()); }
    public int width(FormattedCharSequence text) { return width(text.text()); }

    public String plainSubstrByWidth(String text, int width, boolean tail) {
        int n = Math.min(text.length(), Math.max(0, width / WIDTH));
        return tail ? text.substring(text.length() - n) : text.substring(0, n);
    }
}
