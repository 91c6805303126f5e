/*
 * Ready-made block model parts for hand-built meshes.
 */
package com.quasalor.terrariums.client.render;

import java.util.List;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;

import org.jetbrains.annotations.Nullable;

public final class ModelParts {
    private ModelParts() {}

    // A part drawing solid's quads in the solid layer and translucent's in the translucent layer.
    public static BlockStateModelPart layered(PixelBaker.Quads solid, PixelBaker.Quads translucent,
            boolean ambientOcclusion, Material particle) {
        // One part serves both layers, so a single model can mix opaque and see-through quads.
        return new Layered(solid, translucent, ambientOcclusion, particle);
    }

    private record Layered(PixelBaker.Quads solid, PixelBaker.Quads translucent, boolean useAmbientOcclusion,
            Material particleMaterial) implements BlockStateModelPart {
        @Override
        public List<BakedQuad> getQuads(@Nullable Direction side, ChunkSectionLayer layer) {
            // Any layer other than SOLID gets the translucent quads. The side then picks the cull
            // bucket: null returns the quads that are never culled, and a direction with no quads
            // returns an empty list.
            return (layer == ChunkSectionLayer.SOLID ? solid : translucent).forSide(side);
        }
    }
}
