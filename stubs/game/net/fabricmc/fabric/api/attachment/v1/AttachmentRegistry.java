// Stands in for the loader API's attachment registry: attachment types by id, built through a builder.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    private static final Map<Identifier, AttachmentType<?>> TYPES = new LinkedHashMap<>();

    private AttachmentRegistry() {}

    public static <A> Builder<A> builder() { return new Builder<>(); }

    // Ids of every registered type, in registration order.
    public static Set<Identifier> registered() { return java.util.Collections.unmodifiableSet(TYPES.keySet()); }

    public static final class Builder<A> {
        private Supplier<A> initializer;
        private boolean persistent;

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        // The stand-in saves a persistent value as the value's own tag; no codec is passed.
        public Builder<A> persistent() {
            persistent = true;
            return this;
        }

        public AttachmentType<A> buildAndRegister(Identifier id) {
            AttachmentType<A> type = new AttachmentType<>(id, initializer, persistent);
            if (TYPES.putIfAbsent(id, type) != null) throw new IllegalArgumentException("Duplicate attachment " + id);
            return type;
        }
    }
}
