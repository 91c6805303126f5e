/*
 * Where frame geometry goes: a vertex buffer per render type, plus the frame's submission collector
 * and camera when drawing happens inside a level frame (null otherwise).
 */
package com.quasalor.terrariums.client.render;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.jetbrains.annotations.Nullable;

public interface MultiBufferSource {
    @Nullable SubmitNodeCollector collector();

    @Nullable CameraRenderState camera();

    VertexConsumer getBuffer(RenderType type);
}
