/*
 * The /terrariums command, permission level 2. "leave <targets>" sends each target that is in the
 * habitat dimension out (others stay) and tells the source how many left; "debug" shows the common
 * config in force and whether the executing player is in the habitat dimension, even with messages
 * disabled. A player source hears back through Notices, the console through command feedback.
 */
package com.quasalor.terrariums.command;

import com.quasalor.terrariums.Notices;
import com.quasalor.terrariums.TerrariumsConfig;
import com.quasalor.terrariums.habitat.HabitatManager;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class TerrainCommand {

    private TerrainCommand() {}

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("terrariums").requires(s -> s.hasPermission(2))
                        .then(Commands.literal("leave").then(Commands.argument("targets", EntityArgument.players())
                                .executes(c -> leave(c.getSource(), EntityArgument.getPlayers(c, "targets")))))
                        .then(Commands.literal("debug").executes(c -> debug(c.getSource())))));
    }

    private static int leave(CommandSourceStack source, Iterable<ServerPlayer> targets) {
        int left = 0;
        for (ServerPlayer player : targets) {
            if (!HabitatManager.sendOut(player)) continue;
            Notices.tell(player, Component.translatable("message.terrariums.left"), true);
            left++;
        }
        reply(source, Component.translatable("commands.terrariums.leave.success", left), false);
        return left;
    }

    private static int debug(CommandSourceStack source) {
        reply(source, Component.translatable("commands.terrariums.debug.config",
                TerrariumsConfig.managerDisabled(), TerrariumsConfig.sneakToLeaveDisabled(),
                TerrariumsConfig.messagesDisabled(), TerrariumsConfig.terrainGenerationDisabled(),
                TerrariumsConfig.maxTankMembers(), TerrariumsConfig.maxInteriorSize(),
                TerrariumsConfig.defaultInteriorSize()), true);
        ServerPlayer player = source.getPlayer();
        reply(source, Component.translatable("commands.terrariums.debug.habitat",
                player != null && HabitatManager.inHabitat(player)), true);
        return 1;
    }

    private static void reply(CommandSourceStack source, Component message, boolean always) {
        ServerPlayer player = source.getPlayer();
        if (player == null) source.sendSuccess(() -> message, false);
        else if (always) Notices.show(player, message, false);
        else Notices.tell(player, message, false);
    }
}
