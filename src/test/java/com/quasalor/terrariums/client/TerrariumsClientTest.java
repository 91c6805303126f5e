/*
 * Checks client behaviour after the host starts: the client config file written at startup and
 * read back after it is edited, and which blocks get a selection outline under the two glass
 * outline options.
 */
package com.quasalor.terrariums.client;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsClientConfig;
import com.quasalor.terrariums.registry.ModBlocks;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TerrariumsClientTest {

    @BeforeAll
    static void start() {
        StandInHost.start();
    }

    @Test
    void clientStartWritesTheClientFileAndReadsItBackAfterARestart() throws Exception {
        // The file is expected to exist already, written at client start with the default distance
        // of 18.
        Path file = FabricLoader.getInstance().getConfigDir().resolve("terrariums-client.toml");
        String text = Files.readString(file);
        assertTrue(text.contains("[display]"));
        assertTrue(text.contains("tankTerrainDistance = 18"));
        // Editing the value and registering the spec again reads the file back, as a restart
        // would.
        Files.writeString(file, text.replace("tankTerrainDistance = 18", "tankTerrainDistance = 30"));
        TerrariumsClientConfig.SPEC.register("terrariums-client.toml");
        assertEquals(30, TerrariumsClientConfig.terrainDistance());
    }

    /**
     * Puts the state at (3,90,3), replacing whatever the last call left there, and asks the
     * client's level extractor for its outline; null means none is drawn.
     */
    private static boolean outlined(BlockState state) {
        ServerLevel level = StandInHost.server().overworld();
        BlockPos pos = new BlockPos(3, 90, 3);
        level.setBlockAndUpdate(pos, state);
        return Minecraft.getInstance().levelExtractor.extractBlockOutline(level, pos) != null;
    }

    @Test
    void outlinesFollowTheTwoOptions() {
        BlockState panel = ModBlocks.BLOCKS.get("glass_panel").defaultBlockState()
                .setValue(BlockStateProperties.NORTH, true);
        // With the default options, the mod's panel has no outline while vanilla glass does.
        assertFalse(outlined(panel));
        assertTrue(outlined(Blocks.GLASS.defaultBlockState()));

        // Flipping both options reverses this: the panel is outlined, vanilla glass and glass
        // panes are not, and stone, which is not glass, stays outlined.
        TerrariumsClientConfig.HIDE_GLASS_OUTLINE.set(false);
        TerrariumsClientConfig.HIDE_OTHER_GLASS_OUTLINE.set(true);
        assertTrue(outlined(panel));
        assertFalse(outlined(Blocks.GLASS.defaultBlockState()));
        assertFalse(outlined(Blocks.GLASS_PANE.defaultBlockState()));
        assertTrue(outlined(Blocks.STONE.defaultBlockState()));
    }
}
