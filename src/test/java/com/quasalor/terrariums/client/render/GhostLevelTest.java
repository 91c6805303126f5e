package com.quasalor.terrariums.client.render;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.block.TankBlockEntity;
import com.quasalor.terrariums.registry.ModBlocks;

import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Map;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GhostLevelTest {
    /**
     * Grass colour resolver shared with the palette test, so both read tints the same way.
     */
    static final ColorResolver GRASS = (biome, x, z) -> biome.getGrassColor(x, z);
    static GhostLevel ghost;

    // A 4-block cube: stone at (1, 3, 2), a torch at (0, 0, 0), air elsewhere.
    static GhostLevel connected() {
        StandInHost.start();
        Minecraft mc = Minecraft.getInstance();
        var server = StandInHost.server();
        mc.connect(server.spawnPlayer("dev", server.overworld(), new BlockPos(0, 64, 0)), true);
        GhostLevel ghost = GhostLevel.create(mc);
        int[] slice = new int[64];
        // The slice is indexed x + 4*z + 16*y, so stone at (1, 3, 2) lands at 1 + 8 + 48 = 57.
        slice[1 + 2 * 4 + 3 * 16] = Block.getId(Blocks.STONE.defaultBlockState());
        slice[0] = Block.getId(Blocks.TORCH.defaultBlockState());
        // The side length 4 tells the level how to read the 64 = 4*4*4 entries.
        ghost.setSlice(slice, 4);
        return ghost;
    }

    @BeforeAll
    static void start() {
        ghost = connected();
    }

    @Test
    void createNeedsAClientLevel() {
        Minecraft mc = Minecraft.getInstance();
        // Without a connection there is no client level, so create returns null; connected() then
        // shows that reconnecting makes it work again.
        mc.disconnect();
        assertNull(GhostLevel.create(mc));
        assertNotNull(connected());
    }

    @Test
    void answersBlocksFromTheSliceAndWallsAroundIt() {
        assertSame(Blocks.STONE, ghost.getBlockState(new BlockPos(1, 3, 2)).getBlock());
        // A coordinate of -1 on x or on y falls outside the cube and reads as a barrier wall.
        assertSame(Blocks.BARRIER, ghost.getBlockState(new BlockPos(-1, 1, 1)).getBlock());
        assertSame(Blocks.BARRIER, ghost.getBlockState(new BlockPos(1, -1, 1)).getBlock());
        // One block above the top reads as air rather than a barrier, unlike the sides and floor.
        assertTrue(ghost.getBlockState(new BlockPos(1, 4, 1)).isAir());

        BlockPos at = new BlockPos(1, 3, 2);
        var tank = new TankBlockEntity(at, ModBlocks.BLOCKS.get("terrarium").defaultBlockState());
        ghost.setBlockEntities(Map.of(at.asLong(), tank));
        assertSame(tank, ghost.getBlockEntity(at));

        Int2IntOpenHashMap shaped = new Int2IntOpenHashMap();
        // Shaped values use the same slice index, 57 for (1, 3, 2).
        shaped.put(1 + 2 * 4 + 3 * 16, 5);
        // A stored -1 reads back as null, the same as the unset cell checked below.
        shaped.put(0, -1);
        ghost.setShaped(shaped);
        assertEquals(5, ghost.shapedAt(at));
        assertNull(ghost.shapedAt(new BlockPos(0, 0, 0)));
        assertNull(ghost.shapedAt(new BlockPos(1, 4, 2)));
    }

    @Test
    void lightIsAmbientOrTheBlocksOwn() {
        ghost.setAmbientLight(3, 12);
        // Away from any light source, sky and block light are the two ambient values set above.
        assertEquals(12, ghost.getBrightness(LightLayer.SKY, new BlockPos(1, 1, 1)));
        assertEquals(3, ghost.getBrightness(LightLayer.BLOCK, new BlockPos(1, 1, 1)));
        // The torch at (0, 0, 0) gives its own light of 14 instead of the ambient 3.
        assertEquals(14, ghost.getBrightness(LightLayer.BLOCK, new BlockPos(0, 0, 0)));
        // Raw brightness is the sky light less the darkening, 12 - 4 = 8, which beats the block
        // light of 3.
        assertEquals(8, ghost.getRawBrightness(new BlockPos(1, 1, 1), 4));
    }

    @Test
    void tintsComeFromPaintThenTheFixedBiome() {
        var plains = ghost.registryAccess().lookupOrThrow(Registries.BIOME)
                .getOrThrow(ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains")));
        ghost.setBiome(plains);
        // A position far outside the 4-block slice still answers the fixed biome.
        assertSame(plains, ghost.getBiome(new BlockPos(40, 0, 40)));
        Int2ObjectOpenHashMap<Identifier> paint = new Int2ObjectOpenHashMap<>();
        // Paint keys are x + 4*z on the column grid: 5 is (1, 1) and 6 is (2, 1).
        paint.put(1 + 4, Identifier.withDefaultNamespace("desert"));
        // An unknown biome id falls back to the fixed plains, as the second assertion shows.
        paint.put(2 + 4, Identifier.withDefaultNamespace("no_such_biome"));
        Int2IntOpenHashMap blends = new Int2IntOpenHashMap();
        blends.put(1 + 4, 1);
        ghost.setPaint(paint, blends);
        // Without the palette mod there is no blending: desert paint, else the fixed plains.
        assertEquals(0xBFB755, ghost.getBlockTint(new BlockPos(1, 0, 1), GRASS));
        assertEquals(0x91BD59, ghost.getBlockTint(new BlockPos(2, 0, 1), GRASS));
    }
}
