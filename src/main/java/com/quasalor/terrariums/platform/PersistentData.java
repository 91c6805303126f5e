/*
 * The mod's persistent per-entity data: one CompoundTag attached to an entity and saved with it,
 * registered with the loader API's attachment registry as terrariums:persistent by init.
 */
package com.quasalor.terrariums.platform;

import com.quasalor.terrariums.TerrariumsMod;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.minecraft.nbt.CompoundTag;

public final class PersistentData {

    private PersistentData() {}

    public static void init() {
        AttachmentRegistry.<CompoundTag>builder()
                .initializer(CompoundTag::new)
                .persistent()
                .buildAndRegister(TerrariumsMod.id("persistent"));
    }
}
