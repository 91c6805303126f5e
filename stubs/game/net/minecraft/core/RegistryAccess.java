// Stands in for the game's access to all registries (built-in and world ones such as biomes).
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    /**
     * Also yields biomes and dimension types; the game keeps those out of built-ins.
     */
    RegistryAccess BUILTIN = new RegistryAccess() {
        @SuppressWarnings("unchecked")
        @Override public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
            return Optional.ofNullable((Registry<T>) BuiltInRegistries.REGISTRY.getValue(key.location()));
        }
    };

    <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

    @Override default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry " + key));
    }
}
