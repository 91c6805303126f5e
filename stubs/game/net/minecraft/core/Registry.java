// Stands in for the game's registry: ids, keys and holders of registered values, with an optional default entry.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import org.jetbrains.annotations.Nullable;

public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final @Nullable Identifier defaultId;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> list = new ArrayList<>();

    public Registry(ResourceKey<? extends Registry<T>> key, @Nullable Identifier defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.add(ResourceKey.create(registry.key, id), value);
        return value;
    }

    private void add(ResourceKey<T> key, T value) {
        // Only a repeated id is rejected here: the same value under a second id is accepted and
        // getKey then gives the later id, and adds never stop, while the game's registry also
        // throws on a duplicate value and refuses adds once frozen.
        if (byId.containsKey(key.location())) throw new IllegalStateException("Duplicate id " + key.location() + " in " + this.key.location());
        Holder.Reference<T> ref = new Holder.Reference<>(key, value);
        byId.put(key.location(), ref);
        byValue.put(value, ref);
        list.add(value);
    }

    public @Nullable Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref.key().location() : defaultId;
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    public @Nullable T getValue(@Nullable Identifier id) {
        Holder.Reference<T> ref = id == null ? null : byId.get(id);
        if (ref == null && defaultId != null) ref = byId.get(defaultId);
        return ref == null ? null : ref.value();
    }

    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(byId.get(id)).map(Holder.Reference::value); }

    @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.location())); }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing " + key));
    }

    public boolean containsKey(Identifier id) { return byId.containsKey(id); }

    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    public Stream<T> stream() { return list.stream(); }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableList(list).iterator(); }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }
}
