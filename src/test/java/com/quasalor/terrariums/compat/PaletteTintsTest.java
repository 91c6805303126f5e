/*
 * PaletteTints with the palette mod stand-in loaded through standin.mods.
 */
package com.quasalor.terrariums.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsMod;

import java.nio.file.Path;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

import org.example.biomepalette.tint.ServerTintStore;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PaletteTintsTest {

    @BeforeAll
    static void boot() {
        // Set before StandInHost.start so the biomepalette mod at that absolute path is loaded
        // along with the rest.
        System.setProperty("standin.mods", Path.of("stubs/mods/biomepalette").toAbsolutePath().toString());
        StandInHost.start();
    }

    @Test
    void storeReachesThePaletteModsPaintOfEachLevel() {
        MinecraftServer server = StandInHost.server();
        ServerLevel habitat = server.getLevel(TerrariumsMod.HABITAT_DIM);
        Identifier desert = Identifier.withDefaultNamespace("desert");
        // A write through the mod's own store shows through PaletteTints, and a write through
        // PaletteTints shows in the mod's store, for the same level and key 7L; the overworld's
        // store stays empty, so stores are kept per level.
        ServerTintStore.get(habitat).entriesIn(7L).put(3L, desert);
        PaletteTints.store(habitat).blendsIn(7L).put(3L, (byte) 2);
        assertEquals(desert, PaletteTints.store(habitat).entriesIn(7L).get(3L));
        assertEquals(2, ServerTintStore.get(habitat).blendsIn(7L).get(3L));
        assertTrue(PaletteTints.store(server.overworld()).entriesIn(7L).isEmpty());
    }

    @Test
    void radiusFollowsTheBlendSettingCappedAtSeven() {
        // The blend setting passes through up to seven: 3 gives 3, while 12 is capped to 7.
        Minecraft.getInstance().options.biomeBlendRadius().set(3);
        assertEquals(3, PaletteTints.radius());
        Minecraft.getInstance().options.biomeBlendRadius().set(12);
        assertEquals(7, PaletteTints.radius());
    }

    @Test
    void averageCountsSamplesOnlyWhenOneIsPainted() {
        // Radius 1 gives a 3 by 3 block of samples: three with dx < 0 give 0x01FF0010, three with
        // dx == 0 give 0x000020, and three with dx > 0 give -1.
        PaletteTints.Samples samples = (dx, dz) -> dx < 0 ? 0x01FF0010 : dx == 0 ? 0x000020 : -1;
        // The expected 0x7F0018 is the per-channel mean of 0xFF0010 and 0x000020 (0xFF / 2 rounds
        // down to 0x7F, (0x10 + 0x20) / 2 = 0x18), so the -1 samples and the top byte 0x01 stay
        // out of it; with true the result is the dx < 0 value alone.
        assertEquals(0x7F0018, PaletteTints.average(1, false, samples));
        assertEquals(0xFF0010, PaletteTints.average(1, true, samples));
        // When all nine samples are 0x20, with nothing above the colour bytes, the result is -1.
        assertEquals(-1, PaletteTints.average(1, false, (dx, dz) -> 0x20));
    }
}
