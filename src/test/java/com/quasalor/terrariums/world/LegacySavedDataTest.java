/*
 * A world holding the older saved data keeps it: the mod reads it at start and writes it back with
 * the world's save.
 */
package com.quasalor.terrariums.world;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;

import org.junit.jupiter.api.Test;

class LegacySavedDataTest {

    @Test
    void olderSavedDataIsKeptAcrossASave() throws Exception {
        // The world folder under the game dir is deleted first, deepest paths first so each
        // directory is already empty when its turn comes, leaving only the file written below.
        Path world = FabricLoader.getInstance().getGameDir().resolve("world");
        if (Files.exists(world)) {
            try (Stream<Path> all = Files.walk(world)) {
                for (Path p : all.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
            }
        }
        // A compressed data/terrariums.dat whose root holds a data compound with nextHabitat and
        // owner.
        Path file = world.resolve("data/terrariums.dat");
        Files.createDirectories(file.getParent());
        CompoundTag data = new CompoundTag();
        data.putInt("nextHabitat", 7);
        data.putString("owner", "Ann");
        CompoundTag root = new CompoundTag();
        root.put("data", data);
        NbtIo.writeCompressed(root, file);
        // Set before the start so the start sees it; the test needs the start to read the file
        // written above.
        System.setProperty("standin.fresh", "false");
        StandInHost.start();

        // Deleting the file after the start means the save has to write it again from what was
        // read, and the root read back must equal the one written, entry for entry.
        Files.delete(file);
        StandInHost.server().saveEverything();
        assertEquals(root, NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap()));
    }
}
