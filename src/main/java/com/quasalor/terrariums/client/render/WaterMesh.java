/*
 * Records the vertices pushed through the class_4588 calls into a flat int array, nine ints per
 * vertex, and replays them into another consumer. writeTo applies the full pose with the given
 * light, while writeShaded applies only the rotation and scale and darkens colors by how the
 * normal faces two light directions. Each method_22912 call starts a new vertex with default
 * values, and the following color, uv and normal calls fill in that newest vertex, so they must
 * come after it. The two int-pair calls are ignored, and clear resets the counts but keeps the
 * array.
 */
package com.quasalor.terrariums.client.render;

import java.util.Arrays;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

import org.joml.Matrix4f;
import org.joml.Vector3f;

final class WaterMesh implements class_4588 {

    /**
     * Layout per vertex: x, y, z, packed ARGB color, u, v, then normal x, y, z, with floats stored
     * as raw bits.
     */
    private static final int STRIDE = 9;
    private int[] data = new int[STRIDE * 256];
    private int vertices;

    /**
     * Reset by clear; nothing else in this class changes it.
     */
    int quads;

    void clear() {
        vertices = 0;
        quads = 0;
    }

    void writeTo(class_4588 buf, class_4587.class_4665 pose, int light) {
        Matrix4f mat = pose.method_23761();
        int[] d = data;
        for (int i = 0, o = 0; i < vertices; i++, o += STRIDE) {
            mat.transformPosition(f(d[o]), f(d[o + 1]), f(d[o + 2]), POS);
            pose.method_56820(f(d[o + 6]), f(d[o + 7]), f(d[o + 8]), NORMAL);
            buf.method_23919(POS.x, POS.y, POS.z, d[o + 3], f(d[o + 4]), f(d[o + 5]),
                    class_4608.field_21444, light, NORMAL.x, NORMAL.y, NORMAL.z);
        }
    }

    void writeShaded(class_4588 buf, class_4587.class_4665 place, Vector3f light0, Vector3f light1, int light) {
        Matrix4f mat = place.method_23761();
        // Adds 8 to each 16-bit half of the packed light, so 0x00F000F0 becomes 0x00F800F8.
        int centred = light + (8 << 16) + 8;
        int[] d = data;
        for (int i = 0, o = 0; i < vertices; i++, o += STRIDE) {
            // transformDirection drops translation; WaterBuffer supplies it through a shader
            // uniform instead.
            mat.transformDirection(f(d[o]), f(d[o + 1]), f(d[o + 2]), POS);
            place.method_56820(f(d[o + 6]), f(d[o + 7]), f(d[o + 8]), NORMAL);
            // Brightness is 0.4 plus 0.6 times the summed facing of the normal toward both lights,
            // capped at 1: a normal facing straight at one light and away from the other gives 0.4
            // + 0.6 * 1 = 1.0, and a normal facing neither gives 0.4.
            float shade = Math.min(1.0F, 0.4F + 0.6F
                    * (Math.max(0.0F, light0.dot(NORMAL)) + Math.max(0.0F, light1.dot(NORMAL))));
            int c = d[o + 3];
            // Alpha is kept, and red, green and blue are each scaled and truncated, so red 200 at
            // shade 0.7 becomes 140.
            int shaded = (c & 0xFF000000)
                    | ((int) (((c >> 16) & 0xFF) * shade) << 16)
                    | ((int) (((c >> 8) & 0xFF) * shade) << 8)
                    | (int) ((c & 0xFF) * shade);
            buf.method_23919(POS.x, POS.y, POS.z, shaded,
                    f(d[o + 4]), f(d[o + 5]), class_4608.field_21444, centred, NORMAL.x, NORMAL.y, NORMAL.z);
        }
    }

    private static float f(int bits) {
        return Float.intBitsToFloat(bits);
    }

    /**
     * Scratch vectors shared by all meshes, so writeTo and writeShaded calls must not overlap
     * across threads.
     */
    private static final Vector3f POS = new Vector3f();
    private static final Vector3f NORMAL = new Vector3f();

    /**
     * Offset of the newest vertex; before the first method_22912 call it is negative, so a color,
     * uv or normal call at that point throws.
     */
    private int base() {
        return (vertices - 1) * STRIDE;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        // Doubles the array whenever the next vertex would not fit, starting from room for 256
        // vertices.
        if ((vertices + 1) * STRIDE > data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        vertices++;
        int o = base();
        int[] d = data;
        d[o] = Float.floatToRawIntBits(x);
        d[o + 1] = Float.floatToRawIntBits(y);
        d[o + 2] = Float.floatToRawIntBits(z);
        d[o + 3] = 0xFFFFFFFF;
        d[o + 4] = 0;
        d[o + 5] = 0;
        d[o + 6] = 0;
        // The default normal points along +y, the default color is opaque white and the default uv
        // is zero.
        d[o + 7] = Float.floatToRawIntBits(1.0F);
        d[o + 8] = 0;
        return this;
    }

    @Override
    public class_4588 method_1336(int r, int g, int b, int a) {
        data[base() + 3] = ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        int o = base();
        data[o + 4] = Float.floatToRawIntBits(u);
        data[o + 5] = Float.floatToRawIntBits(v);
        return this;
    }

    /**
     * Integer overlay and light values are discarded; writeTo and writeShaded supply their own.
     */
    @Override
    public class_4588 method_60796(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        int o = base();
        data[o + 6] = Float.floatToRawIntBits(x);
        data[o + 7] = Float.floatToRawIntBits(y);
        data[o + 8] = Float.floatToRawIntBits(z);
        return this;
    }
}
