// Stand-in for the game's client connection. Server and client share one JVM here, so the connection
// holds the server-side player it speaks for: payloads sent to the server are handed to that player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    public final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) { this.serverPlayer = serverPlayer; }
}
