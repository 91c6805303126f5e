// Stands in for the game's table of render pipelines: the ones GUI drawing names.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

public final class RenderPipelines {
    public static final RenderPipeline GUI = of("pipeline/gui");
    public static final RenderPipeline GUI_TEXTURED = of("pipeline/gui_textured");
    public static final RenderPipeline GUI_OPAQUE_TEXTURED_BACKGROUND = of("pipeline/gui_opaque_textured_background");

    private static RenderPipeline of(String path) {
        return new RenderPipeline(Identifier.withDefaultNamespace(path));
    }
}
