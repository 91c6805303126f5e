/*
 * Gives aquarium tank items a fixed water color on the client by registering an item color
 * provider for every mod item whose method_7711 block is a TerrariumBlock reporting isAquarium.
 */
package com.quasalor.terrariums.client;

import com.quasalor.terrariums.block.TerrariumBlock;
import com.quasalor.terrariums.platform.DeferredHolder;
import com.quasalor.terrariums.registry.ModItems;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_1792;

public final class ItemWater {

    /**
     * Opaque ARGB color with alpha byte 0xFF, returned for tint index 0.
     */
    private static final int WATER = 0xFF3F76E4;

    public static void register() {
        items();
    }

    private ItemWater() {
    }

    private static void items() {
        for (DeferredHolder<class_1792, ? extends class_1792> entry : ModItems.ITEMS.getEntries()) {
            class_1792 item = entry.get();
            if (item instanceof class_1747 block && block.method_7711() instanceof TerrariumBlock tank && tank.isAquarium()) {
                // Any other tint index gets opaque white, which leaves the texture colors
                // unchanged.
                ColorProviderRegistry.ITEM.register((stack, tint) -> tint == 0 ? WATER : 0xFFFFFFFF, item);
            }
        }
    }
}
