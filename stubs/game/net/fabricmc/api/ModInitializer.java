// Stands in for the loader's common ("main") entrypoint interface.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
