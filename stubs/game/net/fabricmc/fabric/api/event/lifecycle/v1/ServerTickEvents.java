// Stands in for the loader API's server tick events: after each level's tick and after the whole server tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Only the end events here; Fabric also has START_SERVER_TICK and START_WORLD_TICK.
 */
public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = EventFactory.createArrayBacked(EndTick.class,
            listeners -> server -> {
                for (EndTick l : listeners) l.onEndTick(server);
            });

    public static final Event<EndWorldTick> END_WORLD_TICK = EventFactory.createArrayBacked(EndWorldTick.class,
            listeners -> level -> {
                for (EndWorldTick l : listeners) l.onEndTick(level);
            });

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }

    @FunctionalInterface
    public interface EndWorldTick {
        void onEndTick(ServerLevel level);
    }
}
