// Stands in for the game's player target argument: @p (nearest to the source), @a (all), @s (the source
// itself) or a player name; resolved against the server's players when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    public record Selector(String text) {
        List<ServerPlayer> findPlayers(CommandSourceStack source) {
            List<ServerPlayer> all = new ArrayList<>(source.getServer().getPlayerList().getPlayers());
            return switch (text) {
                case "@a" -> all;
                case "@s" -> source.getPlayer() == null ? List.of() : List.of(source.getPlayer());
                case "@p" -> all.stream()
                        .min(Comparator.comparingDouble(p -> p.position().distanceToSqr(source.getPosition())))
                        .map(List::of).orElse(List.of());
                default -> all.stream().filter(p -> p.getName().getString().equals(text)).toList();
            };
        }
    }

    public static EntityArgument players() { return new EntityArgument(); }

    @Override public Selector parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.readUnquotedString();
        // Only @p, @a, @s or a bare name of up to 16 word characters parse here, while the game
        // also takes @r, selector arguments in square brackets and player UUIDs.
        if (text.startsWith("@") ? !List.of("@p", "@a", "@s").contains(text) : !text.matches("\\w{1,16}"))
            throw new CommandSyntaxException("Invalid entity selector: " + text);
        return new Selector(text);
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, Selector.class).findPlayers(context.getSource());
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }
}
