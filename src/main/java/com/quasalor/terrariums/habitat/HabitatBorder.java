/*
 * Keeps habitats apart: they sit 256 blocks apart in their dimension, so an entity there that moves
 * from one 256 by 256 cell into another is put back where it was at the end of the last tick.
 */
package com.quasalor.terrariums.habitat;

import com.quasalor.terrariums.TerrariumsMod;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class HabitatBorder {

    /** Where each entity in the dimension stood after the last tick; an entity that left is forgotten. */
    private static Map<Entity, Vec3> last = new HashMap<>();

    private HabitatBorder() {}

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(level -> {
            if (!TerrariumsMod.HABITAT_DIM.equals(level.dimension())) return;
            Map<Entity, Vec3> seen = new HashMap<>();
            for (Entity entity : level.getAllEntities()) {
                Vec3 now = entity.position();
                Vec3 was = last.get(entity);
                if (was != null && (cell(was.x) != cell(now.x) || cell(was.z) != cell(now.z))) {
                    entity.teleportTo(was.x, was.y, was.z);
                    now = was;
                }
                seen.put(entity, now);
            }
            last = seen;
        });
    }

    private static int cell(double coord) {
        return Math.floorDiv((int) Math.floor(coord), 256);
    }
}
