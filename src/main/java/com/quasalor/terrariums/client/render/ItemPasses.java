/*
 * Splits an item model into up to three render passes, frame, water and glass, each wrapping the
 * same owner model but exposing only its own quad list and a single render layer. of builds the
 * passes in that fixed order and leaves out any group with no quads, so the result holds zero to
 * three entries.
 */
package com.quasalor.terrariums.client.render;

import com.quasalor.terrariums.platform.BakedModelWrapper;
import com.quasalor.terrariums.platform.ModelData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1087;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4722;
import net.minecraft.class_5819;
import net.minecraft.class_777;

import org.jetbrains.annotations.Nullable;

final class ItemPasses {

    /**
     * Each layer is built once and shared by every Pass; FRAME and GLASS use the same class_1723
     * field but two different class_1921 factories.
     */
    private static final class_1921 FRAME = class_1921.method_23578(class_1723.field_21668);
    private static final class_1921 WATER = class_4722.method_29382();
    private static final class_1921 GLASS = class_1921.method_23689(class_1723.field_21668);

    private ItemPasses() {
    }

    /**
     * The quad lists are stored by reference and not copied, so later changes to them show through
     * the passes.
     */
    static List<class_1087> of(class_1087 owner, List<class_777> frame, List<class_777> water, List<class_777> glass) {
        List<class_1087> out = new ArrayList<>(3);
        if (!frame.isEmpty()) {
            out.add(new Pass(owner, frame, FRAME));
        }
        if (!water.isEmpty()) {
            out.add(new Pass(owner, water, WATER));
        }
        if (!glass.isEmpty()) {
            out.add(new Pass(owner, glass, GLASS));
        }
        return out;
    }

    private static final class Pass extends BakedModelWrapper<class_1087> {

        private final List<class_777> quads;
        /**
         * Built once in the constructor as a one-element list, so getRenderTypes returns the same
         * list on every call.
         */
        private final List<class_1921> type;

        Pass(class_1087 owner, List<class_777> quads, class_1921 type) {
            super(owner);
            this.quads = quads;
            this.type = List.of(type);
        }

        @Override
        public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 rand) {
            // Every quad is reported under the null side and every face query gets an empty list,
            // so across the seven side queries each quad comes back exactly once.
            return side == null ? quads : List.of();
        }

        @Override
        public List<class_777> getQuads(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 rand, ModelData data, @Nullable class_1921 renderType) {
            return side == null ? quads : List.of();
        }

        @Override
        public List<class_1921> getRenderTypes(class_1799 stack, boolean fabulous) {
            return type;
        }

        @Override
        public List<class_1087> getRenderPasses(class_1799 stack, boolean fabulous) {
            // A pass returns only itself as its render passes, not the owner's passes.
            return List.of(this);
        }
    }
}
