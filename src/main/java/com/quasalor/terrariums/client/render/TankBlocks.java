/*
 * Draws a tank block's model into a vertex consumer one render layer at a time through
 * ModelRendering.tesselateWithoutAO with a fixed overlay, and tells callers whether a model lists
 * the class_1921.method_23583 layer. Every call into the model is wrapped so that a
 * RuntimeException is logged once and replaced by a fallback instead of being thrown on.
 * translucent falls back to false, the model data to ModelData.EMPTY, and a failed per-layer loop
 * to a single pass with a null layer.
 */
package com.quasalor.terrariums.client.render;

import com.quasalor.terrariums.TerrariumsLog;
import com.quasalor.terrariums.platform.ModelData;
import com.quasalor.terrariums.platform.ModelRendering;
import com.quasalor.terrariums.platform.Models;

import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_5819;
import net.minecraft.class_778;

public final class TankBlocks {

    private TankBlocks() {
    }

    /**
     * The null side comes first so unculled quads are checked before the six faces; hasQuads stops
     * at the first side that returns any quads.
     */
    private static final class_2350[] SIDES = {
            null, class_2350.field_11036, class_2350.field_11033, class_2350.field_11043,
            class_2350.field_11035, class_2350.field_11034, class_2350.field_11039
    };

    /**
     * A fresh random is built from seed for every query, so repeated calls with the same seed see
     * the same render types as tesselate.
     */
    public static boolean translucent(class_1087 model, class_2680 state, long seed) {
        try {
            return Models.renderTypes(model, state, class_5819.method_43049(seed), ModelData.EMPTY)
                    .contains(class_1921.method_23583());
        } catch (RuntimeException odd) {
            TerrariumsLog.debugOnce(odd);
            return false;
        }
    }

    public static void tesselate(class_778 renderer, class_1920 level, class_1087 model,
                                 class_2680 state, class_2338 pos, class_4587 pose, class_4588 out,
                                 class_5819 random, long seed) {
        // Only states whose render shape equals class_2464.field_11458 are drawn; any other shape
        // returns with nothing written.
        if (state.method_26217() != class_2464.field_11458) {
            return;
        }
        boolean any = false;
        ModelData data = ModelData.EMPTY;
        try {
            class_2586 be = level.method_8321(pos);
            // With no block entity at pos the model data query still runs, starting from
            // ModelData.EMPTY.
            data = Models.modelData(model, level, pos, state, be == null ? ModelData.EMPTY : ModelData.of(be));
        } catch (RuntimeException odd) {
            TerrariumsLog.debugOnce(odd);
            data = ModelData.EMPTY;
        }
        try {
            for (class_1921 layer : Models.renderTypes(model, state, class_5819.method_43049(seed), data)) {
                // Layers with no quads on any side are skipped, so tesselateWithoutAO runs only
                // for layers that have something to draw.
                if (!hasQuads(model, state, seed, layer, data)) {
                    continue;
                }
                any = true;
                ModelRendering.tesselateWithoutAO(renderer, level, model, state, pos, pose, out, true,
                        random, seed, class_4608.field_21444, data, layer);
            }
        } catch (RuntimeException odd) {
            TerrariumsLog.debugOnce(odd);
            // any is reset after a failure so the null-layer pass below still runs.
            any = false;
        }
        // Fallback when no layer drew anything, for example a model that lists no render types or
        // only empty ones: one pass with a null layer, but only if the model has quads for a null
        // layer.
        if (!any && hasQuads(model, state, seed, null, data)) {
            ModelRendering.tesselateWithoutAO(renderer, level, model, state, pos, pose, out, true,
                    random, seed, class_4608.field_21444, data, null);
        }
    }

    private static boolean hasQuads(class_1087 model, class_2680 state, long seed, class_1921 layer, ModelData data) {
        try {
            for (class_2350 side : SIDES) {
                if (!Models.quads(model, state, side, class_5819.method_43049(seed), data, layer).isEmpty()) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException odd) {
            TerrariumsLog.debugOnce(odd);
            return false;
        }
    }
}
