// Stands in for the game's tag key: a registry and a tag id.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) { return new TagKey<>(registry, id); }
}
