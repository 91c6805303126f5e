/*
 * Assigns a block render layer to each listed terrariums block through Fabric's
 * BlockRenderLayerMap. The full-size aquarium and terrarium tanks get the class_1921.method_23581
 * layer and the two nano tanks get method_23583. put looks each name up in the block registry
 * under the terrariums namespace and skips any name that is not registered, so a missing or
 * renamed block is ignored without an error.
 */
package com.quasalor.terrariums.client.render;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class RenderLayers {

    private RenderLayers() {
    }

    public static void register() {
        put("aquarium", class_1921.method_23581());
        put("aquarium_beam", class_1921.method_23581());
        put("aquarium_bowfront", class_1921.method_23581());
        put("aquarium_capsule", class_1921.method_23581());
        put("aquarium_cylinder", class_1921.method_23581());
        put("aquarium_fish_bowl", class_1921.method_23581());
        put("aquarium_shelf", class_1921.method_23581());
        put("aquarium_short", class_1921.method_23581());
        put("terrarium", class_1921.method_23581());
        put("terrarium_beam", class_1921.method_23581());
        put("terrarium_bowfront", class_1921.method_23581());
        put("terrarium_capsule", class_1921.method_23581());
        put("terrarium_cylinder", class_1921.method_23581());
        put("terrarium_hourglass", class_1921.method_23581());
        put("terrarium_hourglass_square", class_1921.method_23581());
        put("terrarium_lantern", class_1921.method_23581());
        put("terrarium_scales", class_1921.method_23581());
        put("terrarium_shelf", class_1921.method_23581());
        put("terrarium_short", class_1921.method_23581());
        put("terrarium_snow_globe", class_1921.method_23581());
        // The nano tanks use a different layer from every other tank; TankBlocks.translucent
        // checks a model's render types for this same method_23583 layer.
        put("nano_aquarium", class_1921.method_23583());
        put("nano_terrarium", class_1921.method_23583());
    }

    /**
     * Builds the id terrariums:block, so put("aquarium", ...) looks up terrariums:aquarium; an
     * empty Optional from the registry means putBlock is never called.
     */
    private static void put(String block, class_1921 layer) {
        class_2960 id = class_2960.method_60655("terrariums", block);
        class_7923.field_41175.method_17966(id).ifPresent(b -> BlockRenderLayerMap.INSTANCE.putBlock(b, layer));
    }
}
