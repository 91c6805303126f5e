/*
 * Glass tunnels: init registers one GlassArchBlock per glass panel, named after the panel with
 * _panel replaced by _arch, together with its block item. panelOf maps an arch back to its panel.
 */
package com.quasalor.terrariums.tunnel;

import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.registry.ModBlocks;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public final class Tunnels {

    private Tunnels() {}

    public static void init() {
        for (String name : ModBlocks.GLASS_PANELS) {
            String arch = name.replace("_panel", "_arch");
            Block block = Registry.register(BuiltInRegistries.BLOCK, TerrariumsMod.id(arch),
                    new GlassArchBlock(ModBlocks.glass(), ModBlocks.BLOCKS.get(name)));
            Registry.register(BuiltInRegistries.ITEM, TerrariumsMod.id(arch), new BlockItem(block, new Item.Properties()));
        }
    }

    public static @Nullable Block panelOf(Block block) {
        return block instanceof GlassArchBlock arch ? arch.panel : null;
    }
}
