// Stands in for the loader's "client" entrypoint interface.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
