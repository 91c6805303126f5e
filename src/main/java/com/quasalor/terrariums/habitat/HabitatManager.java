/*
 * Holds the chunk ticket type that keeps habitat slices loaded, registered as terrariums:habitat,
 * and the way out of the habitat dimension that the leave command and sneaking share: the player
 * goes to their respawn point when it is in the overworld, otherwise to the world spawn.
 */
package com.quasalor.terrariums.habitat;

import com.quasalor.terrariums.TerrariumsMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class HabitatManager {

    public static final ChunkTickets CHUNK_TICKETS = new ChunkTickets();

    private HabitatManager() {}

    /** The habitat ticket type; it never expires, so a slice stays loaded until its ticket is removed. */
    public static final class ChunkTickets {
        public final TicketType habitat = new TicketType(0L);

        public void register() {
            Registry.register(BuiltInRegistries.TICKET_TYPE, TerrariumsMod.id("habitat"), habitat);
        }
    }

    public static boolean inHabitat(Entity entity) {
        return TerrariumsMod.HABITAT_DIM.equals(entity.level().dimension());
    }

    /** Sends a player in the habitat dimension out; false, and nothing moves, for a player elsewhere. */
    public static boolean sendOut(ServerPlayer player) {
        if (!inHabitat(player)) return false;
        ServerLevel overworld = player.level().getServer().overworld();
        BlockPos pos = Level.OVERWORLD.equals(player.getRespawnDimension()) && player.getRespawnPosition() != null
                ? player.getRespawnPosition() : overworld.getSharedSpawnPos();
        player.teleportTo(overworld, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        return true;
    }
}
