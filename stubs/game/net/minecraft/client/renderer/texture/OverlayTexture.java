// Stands in for the game's overlay texture coordinates (hurt/white flash); only "no overlay".
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;
}
