// Stands in for the game's per-frame submission collector: submissions are recorded in order, with
// the pose copied at submit time; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    public final List<CustomGeometry> submitted = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType type, CustomGeometryRenderer renderer) {
        submitted.add(new CustomGeometry(poseStack.last().copy(), type, renderer));
    }

    public record CustomGeometry(PoseStack.Pose pose, RenderType type, CustomGeometryRenderer renderer) {}

    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }
}
