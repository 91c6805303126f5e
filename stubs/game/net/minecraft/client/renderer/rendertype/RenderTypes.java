// Stands in for the game's shared render types.
package net.minecraft.client.renderer.rendertype;

/**
 * Bare named keys here, with no pipeline or draw state behind them.
 */
public final class RenderTypes {
    private static final RenderType LINES = new RenderType("lines");
    private static final RenderType TRANSLUCENT_MOVING_BLOCK = new RenderType("translucent_moving_block");

    public static RenderType lines() {
        return LINES;
    }

    public static RenderType translucentMovingBlock() {
        return TRANSLUCENT_MOVING_BLOCK;
    }
}
