/*
 * /terrariums leave and debug run through the server's commands, from the console and from players.
 */
package com.quasalor.terrariums.command;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsConfig;
import com.quasalor.terrariums.TerrariumsMod;

import java.util.List;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs /terrariums commands through the server's dispatcher from the console and from player
 * sources. clear removes every player after each test and turns messages back on, so each test
 * spawns the players it needs.
 */
class TerrainCommandTest {

    static MinecraftServer server;

    @BeforeAll
    static void boot() {
        StandInHost.start();
        server = StandInHost.server();
    }

    @AfterEach
    void clear() {
        // Players are removed from their levels and the list is then emptied, so @p and @a in the
        // next test see only that test's players.
        for (ServerPlayer p : server.getPlayerList().getPlayers()) p.level().removeEntity(p);
        server.getPlayerList().getPlayers().clear();
        TerrariumsConfig.DISABLE_MESSAGES.set(false);
    }

    /**
     * Every player starts at (8, 70, 8), in the habitat or the overworld, with the given
     * permission level.
     */
    static ServerPlayer join(String name, boolean inHabitat, int permission) {
        ServerPlayer p = server.spawnPlayer(name, inHabitat ? server.getLevel(TerrariumsMod.HABITAT_DIM) : server.overworld(),
                new BlockPos(8, 70, 8));
        p.setPermissionLevel(permission);
        return p;
    }

    static String key(Component c) {
        // The cast assumes the message is a translatable MutableComponent.
        return ((MutableComponent) c).getKey();
    }

    static List<Double> pos(ServerPlayer p) {
        return List.of(p.getX(), p.getY(), p.getZ());
    }

    static int run(CommandSourceStack source, String line) {
        // The prefixed form accepts lines with or without a leading slash; both forms are used
        // below.
        return server.getCommands().performPrefixedCommand(source, line);
    }

    @Test
    void consoleLeaveSendsNearestPlayerToOverworldRespawnPoint() {
        ServerPlayer p = join("Ann", true, 0);
        p.setRespawnPosition(Level.OVERWORLD, new BlockPos(40, 70, -3));
        CommandSourceStack console = server.createCommandSourceStack();
        assertEquals(1, run(console, "/terrariums leave @p"));
        assertSame(server.overworld(), p.level());
        // The respawn block (40, 70, -3) becomes its centre, 40.5, 70.0, -2.5.
        assertEquals(List.of(40.5, 70.0, -2.5), pos(p));
        assertEquals("message.terrariums.left", key(p.overlayMessages.get(0)));
        assertEquals(Component.translatable("commands.terrariums.leave.success", 1), console.successes.get(0));
    }

    @Test
    void permittedPlayerSendsOutOnlyTargetsInTheHabitat() {
        ServerPlayer op = join("Op", false, 2);
        ServerPlayer in = join("Bea", true, 0);
        ServerPlayer out = join("Cy", false, 0);
        op.setPos(100, 70, 100);
        // @a selects three players, yet only Bea is in the habitat, so the count is 1.
        assertEquals(1, run(op.createCommandSourceStack(), "terrariums leave @a"));
        assertSame(server.overworld(), in.level());
        // With no respawn point set she lands at 0.5, 64.0, 0.5, while Cy outside keeps his spot
        // and gets no message.
        assertEquals(List.of(0.5, 64.0, 0.5), pos(in));
        assertEquals(List.of(8.5, 70.0, 8.5), pos(out));
        assertTrue(out.overlayMessages.isEmpty());
    }

    @Test
    void unpermittedPlayerIsRefused() {
        ServerPlayer p = join("Dee", true, 1);
        CommandSourceStack source = p.createCommandSourceStack();
        // Permission level 1 is refused: the command returns 0, Dee stays in the habitat and one
        // failure is recorded.
        assertEquals(0, run(source, "terrariums leave @s"));
        assertSame(server.getLevel(TerrariumsMod.HABITAT_DIM), p.level());
        assertEquals(1, source.failures.size());
    }

    @Test
    void debugReadOutShowsWithMessagesDisabled() {
        TerrariumsConfig.DISABLE_MESSAGES.set(true);
        ServerPlayer p = join("Eve", true, 2);
        assertEquals(1, run(p.createCommandSourceStack(), "terrariums debug"));
        // With messages disabled, debug still sends its two system lines: the config line, then
        // the habitat line.
        assertEquals(2, p.systemMessages.size());
        assertEquals(Component.translatable("commands.terrariums.debug.config", false, false, true, false, 64, 16, 16),
                p.systemMessages.get(0));
        assertEquals(Component.translatable("commands.terrariums.debug.habitat", true), p.systemMessages.get(1));
    }
}
