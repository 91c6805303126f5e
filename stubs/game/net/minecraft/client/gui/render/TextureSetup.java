// Stand-in for the game's texture binding of a GUI element: the texture drawn, or none for flat fills.
package net.minecraft.client.gui.render;

import org.jetbrains.annotations.Nullable;

public record TextureSetup(@Nullable Object texture) {
    private static final TextureSetup NONE = new TextureSetup(null);

    public static TextureSetup noTexture() { return NONE; }
}
