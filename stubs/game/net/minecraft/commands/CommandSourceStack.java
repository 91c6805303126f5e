// Stands in for the game's command source: who runs a command (a player, or the console when the entity
// is null), where, with which permission level. Feedback is recorded in order; a player gets it as chat,
// the console prints it.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Vec3 position;
    private final @Nullable Entity entity;
    private final int permission;
    public final List<Component> successes = new ArrayList<>();
    public final List<Component> failures = new ArrayList<>();

    public CommandSourceStack(MinecraftServer server, Vec3 position, @Nullable Entity entity, int permission) {
        this.server = server;
        this.position = position;
        this.entity = entity;
        this.permission = permission;
    }

    public boolean hasPermission(int level) { return permission >= level; }

    public MinecraftServer getServer() { return server; }

    public Vec3 getPosition() { return position; }

    public @Nullable ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        Component c = message.get();
        successes.add(c);
        deliver(c);
    }

    public void sendFailure(Component message) {
        failures.add(message);
        deliver(message);
    }

    private void deliver(Component message) {
        if (entity instanceof ServerPlayer p) p.sendSystemMessage(message);
        else if (entity == null) System.out.println(message.getString());
    }
}
