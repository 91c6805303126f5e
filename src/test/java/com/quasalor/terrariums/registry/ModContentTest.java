/*
 * Checks, after one start, that the registries hold the mod's full content: every tank block makes
 * a block entity of the single tank type and has aquarium and nano flags matching its id, every
 * glass arch maps to its panel, every block has a matching block item, one creative tab lists them
 * all in registry order, and the persistent attachment is registered.
 */
package com.quasalor.terrariums.registry;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.block.TerrariumBlock;
import com.quasalor.terrariums.tunnel.Tunnels;

import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModContentTest {

    @BeforeAll
    static void start() {
        StandInHost.start();
    }

    private static Block block(String id) {
        // Fails with the missing id as its message rather than giving back null.
        return BuiltInRegistries.BLOCK.getOptional(TerrariumsMod.id(id)).orElseThrow(() -> new AssertionError(id));
    }

    @Test
    void startRegistersEveryBlockItemTheTankTypeAndTheTab() {
        BlockEntityType<?> tank = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(TerrariumsMod.id("tank"));
        assertNotNull(tank);
        for (String id : ModBlocks.TANKS) {
            assertSame(tank, ((EntityBlock) block(id)).newBlockEntity(BlockPos.ZERO, block(id).defaultBlockState()).getType());
            // The flags follow the id: aquarium only where it contains aquarium, nano only where
            // it starts with nano_.
            assertTrue(block(id) instanceof TerrariumBlock t && t.isAquarium() == id.contains("aquarium")
                    && t.isNano() == id.startsWith("nano_"), id);
        }
        for (String panel : ModBlocks.GLASS_PANELS) {
            // The arch id is the panel id with _panel replaced by _arch; the arch maps to the
            // panel, and the panel itself maps to null.
            assertEquals(block(panel), Tunnels.panelOf(block(panel.replace("_panel", "_arch"))));
            assertNull(Tunnels.panelOf(block(panel)));
        }
        List<Block> ours = BuiltInRegistries.BLOCK.stream()
                .filter(b -> BuiltInRegistries.BLOCK.getKey(b).getNamespace().equals(TerrariumsMod.MODID)).toList();
        // Blocks in this mod's namespace must number exactly 58 (22 + 18 + 18); adding or removing
        // a block changes this count.
        assertEquals(22 + 18 + 18, ours.size());
        for (Block b : ours) {
            assertTrue(b.asItem() instanceof BlockItem item && item.getBlock() == b, b.toString());
            assertEquals(BuiltInRegistries.BLOCK.getKey(b), BuiltInRegistries.ITEM.getKey(b.asItem()));
        }

        List<CreativeModeTab> tabs = BuiltInRegistries.CREATIVE_MODE_TAB.stream().filter(t -> BuiltInRegistries.CREATIVE_MODE_TAB
                .getKey(t).getNamespace().equals(TerrariumsMod.MODID)).toList();
        assertEquals(1, tabs.size());
        // The tab's display items equal the blocks' items, in the same order as the block registry
        // stream.
        assertEquals(ours.stream().map(Block::asItem).toList(),
                tabs.get(0).getDisplayItems().stream().map(s -> s.getItem()).toList());
        assertTrue(AttachmentRegistry.registered().contains(TerrariumsMod.id("persistent")));
    }
}
