// Stands in for the game's level data storage: saved data read from and written to <dir>/<id>.dat
// (the data under a "data" compound), cached once read; save() writes every dirty entry.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class DimensionDataStorage {
    private final Path dataDir;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dataDir) { this.dataDir = dataDir; }

    @SuppressWarnings("unchecked")
    public @Nullable <T extends SavedData> T get(SavedDataType<T> type) {
        SavedData data = cache.get(type.id());
        if (data == null) {
            Path file = dataDir.resolve(type.id() + ".dat");
            if (!Files.exists(file)) return null;
            // A read failure throws here; the game logs it and returns no data.
            try {
                data = type.loader().apply(NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap()).getCompoundOrEmpty("data"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            cache.put(type.id(), data);
        }
        return (T) data;
    }

    public void save() {
        cache.forEach((id, data) -> {
            if (!data.isDirty()) return;
            CompoundTag root = new CompoundTag();
            // Only the data compound is written; the game's file also carries a DataVersion.
            root.put("data", data.save(new CompoundTag()));
            try {
                NbtIo.writeCompressed(root, dataDir.resolve(id + ".dat"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }
}
