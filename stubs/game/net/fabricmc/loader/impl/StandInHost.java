// Stands in for the loader's game launch: start() makes the server, runs every "main" entrypoint, makes the client,
// runs every "client" entrypoint and starts the server. main() is the start command: it prints what the mod
// registered, then runs each line of standard input as a server-console command until end of input.
package net.fabricmc.loader.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;

public final class StandInHost {
    private static MinecraftServer server;

    public static void main(String[] args) throws IOException {
        start();
        FabricLoader loader = FabricLoader.getInstance();
        List<String> mods = new ArrayList<>();
        loader.getAllMods().forEach(m -> mods.add(m.getMetadata().getId()));
        System.out.println("Mods: " + String.join(", ", mods));
        print("Blocks", BuiltInRegistries.BLOCK);
        print("Items", BuiltInRegistries.ITEM);
        print("Block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print("Creative tabs", BuiltInRegistries.CREATIVE_MODE_TAB);
        System.out.println("Payload types: " + PayloadTypeRegistry.registered());
        System.out.println("Attachments: " + AttachmentRegistry.registered());
        List<String> roots = new ArrayList<>();
        server.getCommands().getDispatcher().getRoot().getChildren()
                .forEach(c -> roots.add(((LiteralArgumentBuilder<CommandSourceStack>) c).getLiteral()));
        System.out.println("Command roots: " + roots);
        try (Stream<Path> files = Files.list(loader.getConfigDir())) {
            System.out.println("Config files written: " + files.map(loader.getGameDir()::relativize).sorted().toList());
        }
        System.out.println("Console ready: each line is run as a server command until end of input.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            int result = server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
            System.out.println("(result " + result + ")");
        }
    }

    private static void print(String what, Registry<?> registry) {
        List<String> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals("terrariums"))
                .map(Object::toString).sorted().toList();
        System.out.println(what + " (" + ids.size() + "): " + String.join(", ", ids));
    }

    public static synchronized void start() {
        if (server != null) return;
        FabricLoader loader = FabricLoader.getInstance();
        try {
            Files.createDirectories(loader.getConfigDir());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server = new MinecraftServer(loader.getGameDir().resolve("world"));
        for (EntrypointContainer<ModInitializer> c : loader.getEntrypointContainers("main", ModInitializer.class))
            c.getEntrypoint().onInitialize();
        Minecraft.getInstance();
        for (EntrypointContainer<ClientModInitializer> c : loader.getEntrypointContainers("client", ClientModInitializer.class))
            c.getEntrypoint().onInitializeClient();
        server.start();
    }

    public static MinecraftServer server() { return server; }
}
