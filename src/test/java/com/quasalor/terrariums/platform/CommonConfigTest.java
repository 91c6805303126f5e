/*
 * Checks the common config file that the start writes, and how registering the spec again reads an
 * edited file back. The start's file is read once into written before any test edits it.
 * restartWith then overwrites the file and registers the spec again, which reads the file,
 * corrects it on disk and updates the getters. Messages are checked last, through Notices with the
 * option turned on.
 */
package com.quasalor.terrariums.platform;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import com.quasalor.terrariums.Notices;
import com.quasalor.terrariums.TerrariumsConfig;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The common config as the start registers it; a "restart" registers the spec again on the edited file.
class CommonConfigTest {

    /**
     * The config file in the loader's config directory, under the name the spec registers.
     */
    static Path file;
    /**
     * The file exactly as the start wrote it, kept so later rewrites can be compared with it.
     */
    static String written;

    @BeforeAll
    static void boot() throws Exception {
        StandInHost.start();
        file = FabricLoader.getInstance().getConfigDir().resolve("terrariums-common.toml");
        written = Files.readString(file);
    }

    static void restartWith(String toml) throws Exception {
        Files.writeString(file, toml);
        // Registering again reads the file just written, as a restart would.
        TerrariumsConfig.SPEC.register("terrariums-common.toml");
    }

    @Test
    void startWritesGeneralSectionWithCommentsAndDefaults() {
        // The file opens with a title comment and then the [general] section.
        assertTrue(written.startsWith("# Terrariums & Aquariums\n[general]"), written);
        for (String option : new String[] {"disableManagerScreen = false", "maxTankMembers = 64",
                "maxInteriorSize = 16", "defaultInteriorSize = 16", "disableTerrainGeneration = false",
                "disableSneakToLeave = false", "disableMessages = false"}) {
            assertTrue(written.contains(option), option);
        }
        // Each option carries a comment, and numeric ones also carry a range-and-default line.
        assertTrue(written.contains("# How many tanks may merge into one assembly."));
        assertTrue(written.contains("# Range: 1 ~ 3375, default: 64"));
        assertEquals(64, TerrariumsConfig.maxTankMembers());
        assertEquals(16, TerrariumsConfig.defaultInteriorSize());
        assertFalse(TerrariumsConfig.managerDisabled());
    }

    @Test
    void editedValuesAreSnappedCappedAndCorrected() throws Exception {
        // Four kinds of bad input: 12 is not kept as it is, 16 is above the max, 0 is below the
        // range 1 ~ 3375, and "yes" is not a boolean.
        restartWith("[general]\nmaxInteriorSize = 12\ndefaultInteriorSize = 16\nmaxTankMembers = 0\n"
                + "disableSneakToLeave = \"yes\"\ndisableMessages = true\n");
        // maxInteriorSize 12 reads back as 8 and defaultInteriorSize 16 is capped to that 8;
        // maxTankMembers 0 gives the default 64, and "yes" gives false.
        assertEquals(8, TerrariumsConfig.maxInteriorSize());
        assertEquals(8, TerrariumsConfig.defaultInteriorSize());
        assertEquals(64, TerrariumsConfig.maxTankMembers());
        assertFalse(TerrariumsConfig.sneakToLeaveDisabled());
        assertTrue(TerrariumsConfig.messagesDisabled());
        // On disk, maxTankMembers becomes 64 and disableSneakToLeave false while maxInteriorSize
        // stays 12; the missing disableManagerScreen and the comments are written back in.
        String fixed = Files.readString(file);
        assertTrue(fixed.contains("maxTankMembers = 64"), fixed);
        assertTrue(fixed.contains("maxInteriorSize = 12"), fixed);
        assertTrue(fixed.contains("disableSneakToLeave = false"), fixed);
        assertTrue(fixed.contains("disableManagerScreen = false"), fixed);
        assertTrue(fixed.contains("# Stop players leaving a habitat by holding sneak."), fixed);
    }

    @Test
    void unreadableFileIsRewrittenWithDefaults() throws Exception {
        // A file that cannot be parsed gives default values and is replaced with text identical to
        // what the start wrote.
        restartWith("[general\nmaxTankMembers = = 3\n");
        assertEquals(64, TerrariumsConfig.maxTankMembers());
        assertEquals(written, Files.readString(file));
    }

    @Test
    void setValuesAreSavedAndReadBack() throws Exception {
        restartWith(written);
        // A set without a save is lost: the next register reads 64 from the file again.
        TerrariumsConfig.MAX_TANK_MEMBERS.set(100);
        TerrariumsConfig.SPEC.register("terrariums-common.toml");
        assertEquals(64, TerrariumsConfig.maxTankMembers());
        // After a set and then a save, register reads 100 from the file.
        TerrariumsConfig.MAX_TANK_MEMBERS.set(100);
        TerrariumsConfig.SPEC.save();
        TerrariumsConfig.SPEC.register("terrariums-common.toml");
        assertEquals(100, TerrariumsConfig.maxTankMembers());
        assertTrue(Files.readString(file).contains("maxTankMembers = 100"));
    }

    @Test
    void disableMessagesSilencesTellButNotShow() throws Exception {
        restartWith("[general]\ndisableMessages = true\n");
        MinecraftServer server = StandInHost.server();
        ServerPlayer player = server.spawnPlayer("Alex", server.overworld(), BlockPos.ZERO);
        // With disableMessages true, tell sends nothing whether its flag is false or true, while
        // show still sends its overlay, so the overlay list holds only "shown".
        Notices.tell(player, Component.literal("told"), false);
        Notices.tell(player, Component.literal("told"), true);
        Notices.show(player, Component.literal("shown"), true);
        assertTrue(player.systemMessages.isEmpty());
        assertEquals("shown", player.overlayMessages.get(0).getString());
        assertEquals(1, player.overlayMessages.size());
    }
}
