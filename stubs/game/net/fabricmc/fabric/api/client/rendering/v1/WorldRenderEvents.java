// Stands in for the loader API's level rendering events: the one asked before a block outline is drawn.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;

public final class WorldRenderEvents {
    // A listener returning false keeps the outline from being drawn.
    public static final Event<BeforeBlockOutline> BEFORE_BLOCK_OUTLINE = EventFactory.createArrayBacked(
            BeforeBlockOutline.class, hooks -> outline -> {
                for (BeforeBlockOutline hook : hooks) {
                    if (!hook.beforeBlockOutline(outline)) return false;
                }
                return true;
            });

    @FunctionalInterface
    public interface BeforeBlockOutline {
        boolean beforeBlockOutline(BlockOutlineRenderState outline);
    }
}
