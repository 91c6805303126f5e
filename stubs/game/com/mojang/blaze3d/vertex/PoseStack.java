// Stands in for the game's matrix stack; here one pose (position matrix and normal matrix).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class PoseStack {
    /**
     * Holds one fixed pose; the game's PoseStack keeps a stack that pushPose and popPose grow and
     * shrink.
     */
    private final Pose pose = new Pose(new Matrix4f(), new Matrix3f());

    public Pose last() {
        return pose;
    }

    public void translate(float x, float y, float z) {
        pose.pose.translate(x, y, z);
    }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return pose;
        }

        public Pose copy() {
            return new Pose(new Matrix4f(pose), new Matrix3f(normal));
        }

        public Vector3f transformNormal(float x, float y, float z, Vector3f out) {
            return normal.transform(x, y, z, out).normalize();
        }
    }
}
