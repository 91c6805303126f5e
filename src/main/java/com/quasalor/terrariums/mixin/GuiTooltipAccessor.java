/*
 * Exposes the GUI draw context's deferred tooltip, so FixedScaleScreen can take the tooltip a widget
 * queued and re-queue it wrapped in the screen's scale.
 */
package com.quasalor.terrariums.mixin;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GuiGraphicsExtractor.class)
public interface GuiTooltipAccessor {
    @Accessor("deferredTooltip")
    Runnable terrariums$getDeferredTooltip();

    @Accessor("deferredTooltip")
    void terrariums$setDeferredTooltip(Runnable tooltip);
}
