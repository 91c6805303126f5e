/*
 * Keeps one tank's shaded water mesh in a class_291 buffer and redraws it each frame, re-uploading
 * only when the mesh key, light, nether flag or the pose's rotation and scale change, or when the
 * eye has moved far enough since the last upload. draw works out the eye position in the mesh's
 * local space, decides whether to call upload, then binds the MINIATURE_WATER state, sets the
 * shader's field_29482 uniform to the pose translation and draws. bytes, INVERSE, EYE and the
 * shader-pack probe are static and shared by every instance without locking. close releases the
 * buffer and forces a fresh upload on the next draw.
 */
package com.quasalor.terrariums.client.render;

import com.quasalor.terrariums.TerrariumsLog;
import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Method;

import net.minecraft.class_287;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_4587;
import net.minecraft.class_5944;
import net.minecraft.class_757;
import net.minecraft.class_8251;
import net.minecraft.class_9799;
import net.minecraft.class_9801;

import org.joml.Matrix4f;
import org.joml.Vector3f;

final class WaterBuffer {

    private static final Vector3f LIGHT_0 = new Vector3f(0.2F, 1.0F, -0.7F).normalize();
    private static final Vector3f LIGHT_1 = new Vector3f(-0.2F, 1.0F, 0.7F).normalize();
    private static final Vector3f NETHER_LIGHT_1 = new Vector3f(-0.2F, -1.0F, 0.7F).normalize();

    private static class_9799 bytes;
    private static final Matrix4f INVERSE = new Matrix4f();
    private static final Vector3f EYE = new Vector3f();

    private static boolean irisChecked;
    private static Object iris;
    private static Method irisInUse;

    /**
     * The Iris API is looked up by reflection only once and the handles are cached; if the class
     * or a method is missing the answer is false from then on, and if the call itself fails the
     * error is logged once and the answer is true.
     */
    static boolean shaderPackInUse() {
        if (!irisChecked) {
            irisChecked = true;
            try {
                Class<?> api = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
                iris = api.getMethod("getInstance").invoke(null);
                irisInUse = api.getMethod("isShaderPackInUse");
            } catch (ReflectiveOperationException | LinkageError absent) {
                irisInUse = null;
            }
        }
        if (irisInUse == null) {
            return false;
        }
        try {
            return (Boolean) irisInUse.invoke(iris);
        } catch (ReflectiveOperationException | RuntimeException unknown) {
            TerrariumsLog.debugOnce(unknown);
            return true;
        }
    }

    private class_291 vbo;
    /**
     * Long.MIN_VALUE means nothing uploaded yet; close resets it so the next draw re-uploads.
     */
    private long key = Long.MIN_VALUE;
    private boolean empty;
    /**
     * NaN means no eye position has been recorded, which makes moved return true and forces an
     * upload.
     */
    private float sortX = Float.NaN;
    private float sortY;
    private float sortZ;

    void draw(WaterMesh mesh, long meshKey, class_4587.class_4665 pose, int light, int size, boolean nether) {
        Matrix4f place = pose.method_23761();
        // EYE becomes the origin of the pose's target space expressed in the mesh's local
        // coordinates, found by applying the inverse pose to (0, 0, 0).
        place.invert(INVERSE).transformPosition(0.0F, 0.0F, 0.0F, EYE);

        // meshKey, light, the nether flag and a hash of the rotation and scale part are folded
        // into one key; translation is left out, so moving the pose without turning or scaling it
        // does not force an upload.
        long k = 31L * meshKey + light;
        k = 31L * k + (nether ? 1 : 0);
        k = 31L * k + shapeOf(place);
        if (k != key || moved(size)) {
            key = k;
            upload(mesh, pose, light, nether);
        }
        // empty is set by upload when the builder produced nothing; in that case vbo may still be
        // null and is not touched.
        if (empty) {
            return;
        }
        HabitatRenderTypes.MINIATURE_WATER.method_23516();
        class_5944 shader = class_757.method_34498();
        try {
            // The translation is supplied through this uniform because upload wrote positions with
            // transformDirection, which drops translation.
            if (shader.field_29482 != null) {
                shader.field_29482.method_1249(place.m30(), place.m31(), place.m32());
            }
            vbo.method_1353();
            vbo.method_34427(RenderSystem.getModelViewMatrix(), RenderSystem.getProjectionMatrix(), shader);
        } finally {
            // Runs even if drawing throws, so the buffer is unbound, the uniform is set back to
            // zero and the render state is cleared for later draws.
            class_291.method_1354();
            if (shader.field_29482 != null) {
                shader.field_29482.method_1249(0.0F, 0.0F, 0.0F);
            }
            HabitatRenderTypes.MINIATURE_WATER.method_23518();
        }
    }

    /**
     * Each of the nine rotation and scale entries is rounded to units of 1/4096, so 1.0
     * contributes 4096 and changes smaller than about 0.00012 leave the hash unchanged.
     */
    private static long shapeOf(Matrix4f m) {
        long h = 0L;
        for (float f : new float[]{
                m.m00(), m.m01(), m.m02(),
                m.m10(), m.m11(), m.m12(),
                m.m20(), m.m21(), m.m22(),
        }) {
            h = 31 * h + Math.round(f * 4096.0F);
        }
        return h;
    }

    /**
     * The threshold grows with the eye's distance from the mesh centre at (half, half, half): with
     * size 16 and the eye 60 units from the centre, step is max(1, 3) = 3, so only a move of more
     * than 3 units since the last upload counts; close up the step never drops below 1.
     */
    private boolean moved(int size) {
        if (Float.isNaN(sortX)) {
            return true;
        }
        float half = size * 0.5F;
        float ax = EYE.x - half;
        float ay = EYE.y - half;
        float az = EYE.z - half;
        float dx = EYE.x - sortX;
        float dy = EYE.y - sortY;
        float dz = EYE.z - sortZ;
        float step = Math.max(1.0F, (float) Math.sqrt(ax * ax + ay * ay + az * az) * 0.05F);
        return dx * dx + dy * dy + dz * dz > step * step;
    }

    private void upload(WaterMesh mesh, class_4587.class_4665 pose, int light, boolean nether) {
        sortX = EYE.x;
        sortY = EYE.y;
        sortZ = EYE.z;
        if (bytes == null) {
            // Allocated once at 64 KiB and shared by every WaterBuffer.
            bytes = new class_9799(64 * 1024);
        }
        class_287 builder = new class_287(bytes, class_293.class_5596.field_27382, class_290.field_1590);
        // NETHER_LIGHT_1, whose y component points down, replaces LIGHT_1 when nether is set.
        mesh.writeShaded(builder, pose, LIGHT_0, nether ? NETHER_LIGHT_1 : LIGHT_1, light);
        class_9801 built = builder.method_60794();
        // A null result means no vertices were written; the old vbo contents remain but are not
        // drawn while empty is true.
        empty = built == null;
        if (empty) {
            return;
        }
        Matrix4f place = pose.method_23761();
        built.method_60819(bytes, class_8251.method_49906(-place.m30(), -place.m31(), -place.m32()));
        if (vbo == null) {
            vbo = new class_291(class_291.class_8555.field_44794);
        }
        vbo.method_1353();
        vbo.method_1352(built);
        class_291.method_1354();
    }

    /**
     * Releases the buffer and clears key and sortX so a later draw creates and uploads it again;
     * the shared bytes buffer is kept.
     */
    void close() {
        if (vbo != null) {
            vbo.close();
            vbo = null;
        }
        key = Long.MIN_VALUE;
        sortX = Float.NaN;
    }
}
