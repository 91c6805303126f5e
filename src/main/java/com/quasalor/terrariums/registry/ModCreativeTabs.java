/*
 * The mod's creative tab, listing every item registered under the mod's namespace (tanks, glass
 * panels and arches). TerrariumsMod registers it only when the workshop mod is absent.
 */
package com.quasalor.terrariums.registry;

import com.quasalor.terrariums.TerrariumsMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class ModCreativeTabs {

    private ModCreativeTabs() {}

    public static void registerTab() {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TerrariumsMod.id("tanks"), CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.terrariums"))
                .icon(() -> ModItems.ITEMS.get("terrarium").getDefaultInstance())
                .displayItems((params, output) -> {
                    for (Item item : BuiltInRegistries.ITEM) {
                        if (TerrariumsMod.MODID.equals(BuiltInRegistries.ITEM.getKey(item).getNamespace())) output.accept(item);
                    }
                })
                .build());
    }
}
