// Stand-in for the game's checkbox: a click flips it; drawn by the button base (the mod draws its own look).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractButton {
    private boolean selected;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        super(x, y, width, height, message);
        this.selected = selected;
    }

    public boolean selected() { return selected; }

    @Override public void onPress() { selected = !selected; }
}
