// Stands in for the game's saved data type: the file name under data/, a maker for new data and a loader.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

import java.util.function.Function;
import java.util.function.Supplier;

public record SavedDataType<T extends SavedData>(String id, Supplier<T> constructor, Function<CompoundTag, T> loader) {
}
