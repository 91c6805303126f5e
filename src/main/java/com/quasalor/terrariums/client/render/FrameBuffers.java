/*
 * Collects geometry into in-memory vertex lists, one per render type, and later hands each
 * non-empty list to a SubmitNodeCollector as custom geometry. Callers draw by asking getBuffer for
 * a type and writing vertices into the returned Mesh, then call submit once drawing is done. A
 * Mesh stores twelve ints per vertex and keeps float attributes as raw bits. When the collector
 * runs the callback, replay re-emits those vertices through the pose and consumer it is given. If
 * that consumer is another Mesh, the vertices are copied into it with the pose already applied.
 */
package com.quasalor.terrariums.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class FrameBuffers implements MultiBufferSource {

    /**
     * Shared by every submit call and never pushed or popped here, so it stays at the identity
     * state a new PoseStack starts with.
     */
    private static final PoseStack IDENTITY = new PoseStack();

    /**
     * Insertion order is kept, so submit emits render types in the order getBuffer first saw them.
     */
    private final Map<RenderType, Mesh> meshes = new LinkedHashMap<>();

    /**
     * Both stay null when the no-argument constructor is used.
     */
    @Nullable private final SubmitNodeCollector collector;
    @Nullable private final CameraRenderState camera;

    public FrameBuffers() {
        this(null, null);
    }

    public FrameBuffers(@Nullable SubmitNodeCollector collector, @Nullable CameraRenderState camera) {
        this.collector = collector;
        this.camera = camera;
    }

    @Override
    public @Nullable SubmitNodeCollector collector() {
        return collector;
    }

    @Override
    public @Nullable CameraRenderState camera() {
        return camera;
    }

    @Override
    public VertexConsumer getBuffer(RenderType type) {
        // Repeated calls for the same type return the same Mesh, so separate draws of one type
        // build up in a single list.
        return meshes.computeIfAbsent(type, t -> new Mesh());
    }

    /**
     * A type that was requested but never given a vertex does not count as content.
     */
    public boolean isEmpty() {
        for (Mesh mesh : meshes.values()) {
            if (!mesh.isEmpty()) return false;
        }
        return true;
    }

    /**
     * The mesh is passed as a callback rather than copied, so whatever it holds when the collector
     * runs replay is what gets drawn.
     */
    public void submit(SubmitNodeCollector out) {
        for (Map.Entry<RenderType, Mesh> e : meshes.entrySet()) {
            Mesh mesh = e.getValue();
            if (!mesh.isEmpty()) {
                out.submitCustomGeometry(IDENTITY, e.getKey(), mesh::replay);
            }
        }
    }

    /**
     * Every setter writes into the most recently added vertex, so each vertex must begin with
     * addVertex before any of its attributes are set.
     */
    public static final class Mesh implements VertexConsumer {

        // Each vertex occupies STRIDE ints; floats are stored as raw int bits.
        private static final int STRIDE   = 12;
        /**
         * Offsets of each attribute inside one vertex's STRIDE-sized block.
         */
        private static final int X        =  0;
        private static final int Y        =  1;
        private static final int Z        =  2;
        private static final int COLOUR   =  3;
        private static final int U        =  4;
        private static final int V        =  5;
        private static final int OVERLAY  =  6;
        private static final int LIGHT    =  7;
        private static final int NX       =  8;
        private static final int NY       =  9;
        private static final int NZ       = 10;
        private static final int WIDTH    = 11;

        /**
         * Starts with room for 64 vertices (768 ints) and grows by doubling.
         */
        private int[] data = new int[STRIDE * 64];
        /**
         * widths turns true the first time a width other than 1 is set and is never reset in this
         * class; it picks the replay path.
         */
        private int vertices;
        private boolean widths;

        public boolean isEmpty() {
            return vertices == 0;
        }

        public int vertexCount() {
            return vertices;
        }

        /**
         * Offset of the last vertex. With no vertices this is -12, so a setter called before
         * addVertex writes out of bounds.
         */
        private int base() {
            return (vertices - 1) * STRIDE;
        }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            // Example: with 64 vertices in a 768-int array, the 65th vertex needs 780 ints, so the
            // array doubles to 1536.
            if ((vertices + 1) * STRIDE > data.length) {
                data = Arrays.copyOf(data, data.length * 2);
            }
            vertices++;
            int b = base();
            data[b + X]       = Float.floatToRawIntBits(x);
            data[b + Y]       = Float.floatToRawIntBits(y);
            data[b + Z]       = Float.floatToRawIntBits(z);
            // Defaults are opaque white, zero UV, no overlay, an up-facing normal and width 1. The
            // light value is the packed form setUv2(240, 240) would produce.
            data[b + COLOUR]  = 0xFFFFFFFF;
            data[b + U]       = 0;
            data[b + V]       = 0;
            data[b + OVERLAY] = OverlayTexture.NO_OVERLAY;
            data[b + LIGHT]   = 0x00F000F0;
            data[b + NX]      = 0;
            data[b + NY]      = Float.floatToRawIntBits(1f);
            data[b + NZ]      = 0;
            data[b + WIDTH]   = Float.floatToRawIntBits(1f);
            return this;
        }

        @Override
        public VertexConsumer setColor(int r, int g, int b, int a) {
            // Packs ARGB as 0xAARRGGBB. For example r=255, g=128, b=0, a=255 gives 0xFFFF8000.
            data[base() + COLOUR] =
                ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
            return this;
        }

        @Override
        public VertexConsumer setColor(int colour) {
            data[base() + COLOUR] = colour;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            int b = base();
            data[b + U] = Float.floatToRawIntBits(u);
            data[b + V] = Float.floatToRawIntBits(v);
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            // u goes in the low 16 bits and v in the high 16. Replay passes this packed value to
            // setOverlay unchanged.
            data[base() + OVERLAY] = (u & 0xFFFF) | ((v & 0xFFFF) << 16);
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            data[base() + LIGHT] = (u & 0xFFFF) | ((v & 0xFFFF) << 16);
            return this;
        }

        /**
         * Takes the values and stores nothing.
         */
        public VertexConsumer setUv3(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            int b = base();
            data[b + NX] = Float.floatToRawIntBits(x);
            data[b + NY] = Float.floatToRawIntBits(y);
            data[b + NZ] = Float.floatToRawIntBits(z);
            return this;
        }

        @Override
        public VertexConsumer setLineWidth(float width) {
            // Only a value other than 1.0 sets the flag, so meshes drawn at the default width keep
            // the faster replay path.
            if (width != 1.0F) widths = true;
            data[base() + WIDTH] = Float.floatToRawIntBits(width);
            return this;
        }

        /**
         * Three paths. A Mesh target receives a transformed copy. Meshes with only unit widths use
         * replayWhole. Any other mesh replays through the per-attribute chain so that setLineWidth
         * gets through.
         */
        public void replay(PoseStack.Pose pose, VertexConsumer out) {
            if (out instanceof Mesh into) {
                into.append(this, pose);
                return;
            }

            if (!widths) {
                replayWhole(pose, out);
                return;
            }

            int[] d = data;
            for (int i = 0, b = 0; i < vertices; i++, b += STRIDE) {
                // The pose-taking overloads of addVertex and setNormal apply the transform here.
                out.addVertex(pose,  Float.intBitsToFloat(d[b + X]),
                                     Float.intBitsToFloat(d[b + Y]),
                                     Float.intBitsToFloat(d[b + Z]))
                   .setColor(d[b + COLOUR])
                   .setUv(   Float.intBitsToFloat(d[b + U]),
                             Float.intBitsToFloat(d[b + V]))
                   .setOverlay(d[b + OVERLAY]).setLight(d[b + LIGHT])
                   .setNormal(pose,
                              Float.intBitsToFloat(d[b + NX]),
                              Float.intBitsToFloat(d[b + NY]),
                              Float.intBitsToFloat(d[b + NZ]))
                   .setLineWidth(Float.intBitsToFloat(d[b + WIDTH]));
            }
        }

        /**
         * Applies the pose matrix by hand. JOML's mCR is column C, row R, with the translation in
         * m30 to m32. Example: a pure translation with m30=5 moves x=1 to x=6. The bulk addVertex
         * has no width argument, which is why this path is used only when every width is 1.
         */
        private void replayWhole(PoseStack.Pose pose, VertexConsumer out) {
            Matrix4f m = pose.pose();
            float m00 = m.m00(), m01 = m.m01(), m02 = m.m02();
            float m10 = m.m10(), m11 = m.m11(), m12 = m.m12();
            float m20 = m.m20(), m21 = m.m21(), m22 = m.m22();
            float m30 = m.m30(), m31 = m.m31(), m32 = m.m32();
            // One vector is reused for every normal to avoid allocating inside the loop.
            Vector3f n = new Vector3f();

            int[] d = data;
            for (int i = 0, b = 0; i < vertices; i++, b += STRIDE) {
                float x = Float.intBitsToFloat(d[b + X]);
                float y = Float.intBitsToFloat(d[b + Y]);
                float z = Float.intBitsToFloat(d[b + Z]);
                pose.transformNormal( Float.intBitsToFloat(d[b + NX]),
                                      Float.intBitsToFloat(d[b + NY]),
                                      Float.intBitsToFloat(d[b + NZ]), n);

                out.addVertex(m00 * x + m10 * y + m20 * z + m30,
                              m01 * x + m11 * y + m21 * z + m31,
                              m02 * x + m12 * y + m22 * z + m32,
                              d[b + COLOUR],
                              Float.intBitsToFloat(d[b + U]),
                              Float.intBitsToFloat(d[b + V]),
                              d[b + OVERLAY], d[b + LIGHT],
                              n.x, n.y, n.z);
            }
        }

        /**
         * Grows to whichever is larger: double the current size, or the exact size needed.
         * Example: 10 vertices in a 768-int array, plus 200 more, needs 2520 ints, which is above
         * 1536, so the array becomes 2520. Positions and normals are transformed into the target's
         * space, while colour, UV, overlay, light and width are copied bit for bit.
         */
        private void append(Mesh from, PoseStack.Pose pose) {
            int n = from.vertices;
            if ((vertices + n) * STRIDE > data.length) {
                data = Arrays.copyOf(data, Math.max(data.length * 2, (vertices + n) * STRIDE));
            }
            int[] s = from.data;
            int[] d = data;
            Matrix4f m = pose.pose();
            Vector3f v = new Vector3f();
            // a walks the source from its start. b starts just past this mesh's existing vertices.
            for (int i = 0, a = 0, b = vertices * STRIDE; i < n; i++, a += STRIDE, b += STRIDE) {
                m.transformPosition(Float.intBitsToFloat(s[a + X]),
                                    Float.intBitsToFloat(s[a + Y]),
                                    Float.intBitsToFloat(s[a + Z]), v);
                // The transformed position is stored before v is overwritten by the normal
                // transform below.
                d[b + X] = Float.floatToRawIntBits(v.x);
                d[b + Y] = Float.floatToRawIntBits(v.y);
                d[b + Z] = Float.floatToRawIntBits(v.z);
                d[b + COLOUR] = s[a + COLOUR];
                d[b + U]      = s[a + U];
                d[b + V]      = s[a + V];
                d[b + OVERLAY]= s[a + OVERLAY];
                d[b + LIGHT]  = s[a + LIGHT];
                pose.transformNormal(Float.intBitsToFloat(s[a + NX]),
                                     Float.intBitsToFloat(s[a + NY]),
                                     Float.intBitsToFloat(s[a + NZ]), v);
                d[b + NX] = Float.floatToRawIntBits(v.x);
                d[b + NY] = Float.floatToRawIntBits(v.y);
                d[b + NZ] = Float.floatToRawIntBits(v.z);
                d[b + WIDTH] = s[a + WIDTH];
            }
            // The count rises only after the copy, so base() and isEmpty see the new vertices all
            // at once. The widths flag carries over so a later replay keeps any non-unit widths.
            vertices += n;
            widths |= from.widths;
        }
    }
}
