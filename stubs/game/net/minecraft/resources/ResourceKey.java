// Stands in for the game's typed registry key: a registry name plus an entry id.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private final Identifier registry, location;

    private ResourceKey(Identifier registry, Identifier location) {
        this.registry = registry;
        this.location = location;
    }

    /**
     * Makes a new key each call, equal by value; the game interns keys as single shared objects.
     */
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
        return new ResourceKey<>(registry.location, id);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("root"), id);
    }

    public Identifier location() { return location; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.registry.equals(registry) && k.location.equals(location);
    }

    @Override public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
