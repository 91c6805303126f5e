package com.quasalor.terrariums.world;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.StandInHost;

import org.junit.jupiter.api.Test;

// A new world, without the older saved data: the start and a save give it none.
class NoLegacySavedDataTest {

    @Test
    void aWorldWithoutTheOlderSavedDataGetsNone() {
        StandInHost.start();
        StandInHost.server().saveEverything();
        assertFalse(Files.exists(FabricLoader.getInstance().getGameDir().resolve("world/data/terrariums.dat")));
    }
}
