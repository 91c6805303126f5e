/*
 * The world saved data of the mod's older versions, in <world>/data/terrariums.dat. At server start
 * it is read through the overworld's data storage when the world has it and marked to be written
 * back unchanged with the world, so it is not lost; a world without it gets none.
 */
package com.quasalor.terrariums.world;

import com.quasalor.terrariums.TerrariumsMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class LegacySavedData extends SavedData {

    public static final SavedDataType<LegacySavedData> TYPE =
            new SavedDataType<>(TerrariumsMod.MODID, LegacySavedData::new);

    private final CompoundTag data;

    private LegacySavedData(CompoundTag data) {
        this.data = data;
    }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            LegacySavedData legacy = server.overworld().getDataStorage().get(TYPE);
            if (legacy != null) legacy.setDirty();
        });
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.merge(data);
        return tag;
    }
}
