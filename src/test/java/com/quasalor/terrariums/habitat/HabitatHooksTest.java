/*
 * The habitat hooks the start registers, run through server ticks and block breaking: sneaking
 * out, cell edges, weather, barrier repair, and the registered ticket type.
 */
package com.quasalor.terrariums.habitat;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsConfig;
import com.quasalor.terrariums.TerrariumsMod;

import java.util.List;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Players spawn into the shared habitat level, and each test drives the hooks by calling
 * tickServer.
 */
class HabitatHooksTest {

    static MinecraftServer server;
    static ServerLevel habitat;

    @BeforeAll
    static void boot() {
        StandInHost.start();
        server = StandInHost.server();
        // The habitat dimension's level, read once for all tests.
        habitat = server.getLevel(TerrariumsMod.HABITAT_DIM);
    }

    @AfterEach
    void clear() {
        // Each player is taken out of its level and the list is emptied so the next test starts
        // with none; the sneak option is set back to false because sneakingStaysWhenDisabled turns
        // it on.
        for (ServerPlayer p : server.getPlayerList().getPlayers()) p.level().removeEntity(p);
        server.getPlayerList().getPlayers().clear();
        TerrariumsConfig.DISABLE_SNEAK_TO_LEAVE.set(false);
    }

    @Test
    void sneakingPlayerLeavesTheHabitat() {
        ServerPlayer p = server.spawnPlayer("Ann", habitat, new BlockPos(8, 70, 8));
        // One tick without sneaking leaves the player where it was.
        server.tickServer();
        assertSame(habitat, p.level());
        p.setShiftKeyDown(true);
        // With sneak held, one tick moves the player to the overworld and sends exactly one
        // overlay message.
        server.tickServer();
        assertSame(server.overworld(), p.level());
        assertEquals(1, p.overlayMessages.size());
    }

    @Test
    void sneakingStaysWhenDisabled() {
        // With the option on, the same sneak and tick leave the player in the habitat.
        TerrariumsConfig.DISABLE_SNEAK_TO_LEAVE.set(true);
        ServerPlayer p = server.spawnPlayer("Bea", habitat, new BlockPos(8, 70, 8));
        p.setShiftKeyDown(true);
        server.tickServer();
        assertSame(habitat, p.level());
    }

    @Test
    void crossingACellEdgeIsPutBack() {
        ServerPlayer p = server.spawnPlayer("Cy", habitat, new BlockPos(250, 70, 8));
        // The first tick at x 250 and the move to 253 are accepted; the jump to 258 on the next
        // tick is undone, putting the player back at 253, 70, 8.5, the position from the tick
        // before.
        server.tickServer();
        p.setPos(253, 70, 8.5);
        server.tickServer();
        p.setPos(258, 71, 8.5);
        server.tickServer();
        assertEquals(List.of(253.0, 70.0, 8.5), List.of(p.getX(), p.getY(), p.getZ()));
        // The move to z -3 is undone in the same way, back to z 8.5; x is not checked here.
        p.setPos(250, 70, -3);
        server.tickServer();
        assertEquals(8.5, p.getZ());
    }

    @Test
    void habitatWeatherFollowsTheOverworld() {
        // The overworld is set to rain and thunder (clear time 0, weather time 6000); after one
        // tick the habitat rains and thunders too, and clearing the overworld clears the habitat's
        // rain on the next tick.
        server.overworld().setWeatherParameters(0, 6000, true, true);
        server.tickServer();
        assertTrue(habitat.isRaining() && habitat.isThundering());
        server.overworld().setWeatherParameters(6000, 0, false, false);
        server.tickServer();
        assertFalse(habitat.isRaining());
    }

    @Test
    void brokenBarrierComesBackButOtherBlocksDoNot() {
        ServerPlayer p = server.spawnPlayer("Dee", habitat, new BlockPos(8, 70, 8));
        BlockPos barrier = new BlockPos(0, 60, 0), stone = new BlockPos(1, 60, 0);
        habitat.setBlockAndUpdate(barrier, Blocks.BARRIER.defaultBlockState());
        habitat.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        // Both breaks report success; afterwards the barrier stands again while the stone stays
        // air, so only barriers are put back.
        assertTrue(p.gameMode.destroyBlock(barrier) && p.gameMode.destroyBlock(stone));
        assertTrue(habitat.getBlockState(barrier).is(Blocks.BARRIER));
        assertTrue(habitat.getBlockState(stone).isAir());
    }

    @Test
    void ticketTypeIsRegistered() {
        // The ticket type registered under the habitat id is the same object HabitatManager holds.
        assertSame(HabitatManager.CHUNK_TICKETS.habitat, BuiltInRegistries.TICKET_TYPE.getValue(TerrariumsMod.id("habitat")));
    }
}
