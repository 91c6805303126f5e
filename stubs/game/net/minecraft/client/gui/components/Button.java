// Stand-in for the game's push button and its builder (bounds, tooltip).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class Button extends AbstractButton {
    public interface OnPress { void onPress(Button button); }

    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    @Override public void onPress() { onPress.onPress(this); }

    /**
     * Offers only bounds and tooltip. The game's builder also sets position, size, width and
     * narration separately.
     */
    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        @Nullable private Tooltip tooltip;
        private int x, y, width = 150, height = 20;

        private Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public Builder tooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; return this; }

        public Button build() {
            Button b = new Button(x, y, width, height, message, onPress);
            b.setTooltip(tooltip);
            return b;
        }
    }
}
