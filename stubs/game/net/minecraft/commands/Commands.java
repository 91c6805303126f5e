// Stands in for the game's server command manager: node builders, and a dispatcher built on first use,
// when the loader API's registration callback adds every mod's commands; runs typed command lines.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.network.chat.Component;

public class Commands {
    public enum CommandSelection { INTEGRATED }

    private CommandDispatcher<CommandSourceStack> dispatcher;

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public synchronized CommandDispatcher<CommandSourceStack> getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new CommandDispatcher<>();
            CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext() {}, CommandSelection.INTEGRATED);
        }
        return dispatcher;
    }

    /** Runs a command line (a leading slash is dropped); failures go to the source. Returns the result, 0 on failure. */
    public int performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return getDispatcher().execute(line.strip(), source);
        } catch (Exception e) {
            source.sendFailure(Component.literal(String.valueOf(e.getMessage())));
            return 0;
        }
    }
}
