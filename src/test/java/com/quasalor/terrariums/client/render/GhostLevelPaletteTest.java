package com.quasalor.terrariums.client.render;

import static org.junit.jupiter.api.Assertions.*;

import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

// The palette mod is known to the loader in this JVM, so painted tints blend with their neighbours.
class GhostLevelPaletteTest {

    @Test
    void paintedTintsBlendThroughThePaletteMod() {
        System.setProperty("standin.mods", "stubs/mods/biomepalette");
        GhostLevel ghost = GhostLevelTest.connected();
        Minecraft.getInstance().options.biomeBlendRadius().set(1);
        Int2ObjectOpenHashMap<Identifier> paint = new Int2ObjectOpenHashMap<>();
        paint.put(1 + 4, Identifier.withDefaultNamespace("desert"));
        paint.put(2 + 4, Identifier.withDefaultNamespace("plains"));
        Int2IntOpenHashMap blends = new Int2IntOpenHashMap();
        blends.put(1 + 4, 1);
        ghost.setPaint(paint, blends);
        // Mode 1 averages painted cells only: desert 0xBFB755 and plains 0x91BD59.
        assertEquals(0xA8BA57, ghost.getBlockTint(new BlockPos(1, 0, 1), GhostLevelTest.GRASS));
    }
}
