/*
 * Tests FrameBuffers, which keeps one buffer per render type and submits only the filled ones to a
 * SubmitNodeCollector, and its Mesh, which records vertices and replays them through a pose into
 * any VertexConsumer. Sink records what a replay hands on, and shifted gives a pose moved five
 * units along x, so replayed positions show whether the pose was applied.
 */
package com.quasalor.terrariums.client.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;

import org.junit.jupiter.api.Test;

class FrameBuffersTest {

    // Keeps the positions and widths a replay hands on (the bulk call carries no width).
    static final class Sink implements VertexConsumer {
        final List<String> at = new ArrayList<>();
        final List<Float> widths = new ArrayList<>();

        public VertexConsumer addVertex(float x, float y, float z) { at.add(x + "," + y + "," + z); return this; }
        public VertexConsumer setColor(int r, int g, int b, int a) { return this; }
        public VertexConsumer setUv(float u, float v) { return this; }
        public VertexConsumer setUv1(int u, int v) { return this; }
        public VertexConsumer setUv2(int u, int v) { return this; }
        public VertexConsumer setNormal(float x, float y, float z) { return this; }
        public VertexConsumer setLineWidth(float width) { widths.add(width); return this; }
    }

    /**
     * A pose translated by 5 on x: vertex (1,2,3) replays as (6,2,3).
     */
    private static PoseStack.Pose shifted() {
        PoseStack stack = new PoseStack();
        stack.translate(5, 0, 0);
        return stack.last();
    }

    @Test
    void buffersPerTypeAndSubmitsOnlyFilledOnes() {
        FrameBuffers buffers = new FrameBuffers();
        VertexConsumer lines = buffers.getBuffer(RenderTypes.lines());
        // The same type returns the same buffer; asking for a second type without writing to it
        // leaves the buffers empty, so only lines is submitted later.
        assertSame(lines, buffers.getBuffer(RenderTypes.lines()));
        buffers.getBuffer(RenderTypes.translucentMovingBlock());
        assertTrue(buffers.isEmpty());
        lines.addVertex(1, 2, 3);
        assertFalse(buffers.isEmpty());

        SubmitNodeCollector collector = new SubmitNodeCollector();
        buffers.submit(collector);
        assertEquals(1, collector.submitted.size());
        assertSame(RenderTypes.lines(), collector.submitted.get(0).type());
        Sink sink = new Sink();
        collector.submitted.get(0).renderer().render(shifted(), sink);
        assertEquals(List.of("6.0,2.0,3.0"), sink.at);
        // No vertex had a width, so the replay takes the bulk path, which carries no width, and
        // Sink records none.
        assertTrue(sink.widths.isEmpty());
    }

    @Test
    void aWidthSendsTheReplayThroughTheAttributePathWithThePose() {
        FrameBuffers.Mesh mesh = new FrameBuffers.Mesh();
        mesh.addVertex(1, 2, 3);
        // Once any vertex has a width, the replay goes vertex by vertex with setLineWidth; the
        // first vertex, which had no width set, reports 1.
        mesh.addVertex(0, 0, 0).setLineWidth(2.5f);
        Sink each = new Sink();
        mesh.replay(shifted(), each);
        assertEquals(List.of("6.0,2.0,3.0", "5.0,0.0,0.0"), each.at);
        assertEquals(List.of(1f, 2.5f), each.widths);
    }

    @Test
    void replayIntoAnotherMeshCopiesTransformedVertices() {
        FrameBuffers.Mesh from = new FrameBuffers.Mesh();
        from.addVertex(1, 2, 3).setLineWidth(3);
        FrameBuffers.Mesh into = new FrameBuffers.Mesh();
        into.addVertex(0, 0, 0);
        // The pose is applied before copying and the copy is appended after the existing vertex,
        // so an identity replay gives the origin first, then (6,2,3), with widths 1 and 3.
        from.replay(shifted(), into);
        assertEquals(2, into.vertexCount());
        Sink sink = new Sink();
        into.replay(new PoseStack().last(), sink);
        assertEquals(List.of("0.0,0.0,0.0", "6.0,2.0,3.0"), sink.at);
        assertEquals(List.of(1f, 3f), sink.widths);
    }
}
