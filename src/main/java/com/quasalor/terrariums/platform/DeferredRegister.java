/*
 * The registration holder behind ModBlocks, ModItems and ModBlockEntities: entries are declared
 * with a name and a factory, and register(Object) creates them in declaration order and puts each
 * into the game's registry as <namespace>:<name>. The argument stands where a mod event bus would
 * go; this loader has none, so it is ignored.
 */
package com.quasalor.terrariums.platform;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public final class DeferredRegister<T> {

    private final Registry<T> registry;
    private final String namespace;
    private final Map<String, Supplier<? extends T>> factories = new LinkedHashMap<>();
    private final Map<String, T> made = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /** The returned supplier gives the entry once register(Object) has run, null before. */
    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<I> factory) {
        if (factories.putIfAbsent(name, factory) != null) throw new IllegalArgumentException("Duplicate entry " + name);
        return () -> (I) made.get(name);
    }

    public Set<String> names() {
        return factories.keySet();
    }

    public T get(String name) {
        return made.get(name);
    }

    public void register(Object bus) {
        factories.forEach((name, factory) -> made.put(name,
                Registry.register(registry, Identifier.fromNamespaceAndPath(namespace, name), factory.get())));
    }
}
