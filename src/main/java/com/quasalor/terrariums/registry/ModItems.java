/*
 * The mod's items: a block item for every block in ModBlocks, under the block's name.
 */
package com.quasalor.terrariums.registry;

import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.platform.DeferredRegister;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public final class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, TerrariumsMod.MODID);

    static {
        for (String name : ModBlocks.BLOCKS.names()) ITEMS.register(name, () -> new BlockItem(ModBlocks.BLOCKS.get(name), new Item.Properties()));
    }

    private ModItems() {}
}
