// Stands in for the loader API's attachment registry: attachment types by id, built through a builder.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    private static final Set<Identifier> TYPES = new LinkedHashSet<>();

    public static <A> Builder<A> builder() { return new Builder<>(); }

    // Ids of every registered type, in registration order.
    public static Set<Identifier> registered() { return Collections.unmodifiableSet(TYPES); }

    // Nothing attaches or saves a value in the stand-in, so the builder keeps only the id it registers.
    public static final class Builder<A> {
        public Builder<A> initializer(Supplier<A> initializer) { return this; }

        public Builder<A> persistent() { return this; }

        public AttachmentType<A> buildAndRegister(Identifier id) {
            if (!TYPES.add(id)) throw new IllegalArgumentException("Duplicate attachment " + id);
            return new AttachmentType<>();
        }
    }
}
