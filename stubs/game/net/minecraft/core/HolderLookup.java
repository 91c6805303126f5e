// Stands in for the game's registry lookups handed to save/load code.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    interface RegistryLookup<T> extends HolderLookup<T> {}

    interface Provider {
        <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);
    }
}
