// Stands in for the game's saved data type: the file name under data/, and a loader from the saved tag.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

import java.util.function.Function;

public record SavedDataType<T extends SavedData>(String id, Function<CompoundTag, T> loader) {
}
