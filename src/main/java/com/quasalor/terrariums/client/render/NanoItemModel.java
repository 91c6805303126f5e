/*
 * Wraps an item model and, on the first getRenderPasses call, sorts all its quads into frame,
 * water and glass groups by a path string read from each quad, then caches the resulting passes
 * for every later call. The split is built once and never rebuilt, so stack and fabulous have no
 * effect on it.
 */
package com.quasalor.terrariums.client.render;

import com.quasalor.terrariums.platform.BakedModelWrapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_5819;
import net.minecraft.class_777;

public class NanoItemModel extends BakedModelWrapper<class_1087> {

    private List<class_1087> passes;

    public NanoItemModel(class_1087 base) {
        super(base);
    }

    @Override
    public List<class_1087> getRenderPasses(class_1799 stack, boolean fabulous) {
        if (passes == null) {
            List<class_777> all = new ArrayList<>();
            // Fixed seed 42, so the quads picked are the same every time the split is built; one
            // random is shared by all seven queries.
            class_5819 random = class_5819.method_43049(42L);
            all.addAll(originalModel.method_4707(null, null, random));
            // Quads from the six faces are added after the unculled ones into one flat list, and
            // ItemPasses later reports all of them as unculled.
            for (class_2350 d : class_2350.values()) {
                all.addAll(originalModel.method_4707(null, d, random));
            }
            List<class_777> frame = new ArrayList<>();
            List<class_777> water = new ArrayList<>();
            List<class_777> glass = new ArrayList<>();
            for (class_777 q : all) {
                String path = q.method_35788().method_45851().method_45816().method_12832();
                // Water is tested first, so a path containing both "water" and "glass" goes to the
                // water group.
                if (path.contains("water")) {
                    // Water quads are rebuilt with their face set to class_2350.field_11036,
                    // keeping the other fields of the original quad.
                    water.add(new class_777(q.method_3357(), q.method_3359(), class_2350.field_11036, q.method_35788(), q.method_24874()));
                } else if (path.contains("glass")) {
                    glass.add(q);
                } else {
                    frame.add(q);
                }
            }
            // this, not originalModel, is passed as owner, so the passes wrap this model.
            passes = ItemPasses.of(this, frame, water, glass);
        }
        return passes;
    }
}
