// Stands in for the loader API's attachment type: an id for data attached to game objects, its initializer and whether it is saved.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public record AttachmentType<A>(Identifier identifier, Supplier<A> initializer, boolean isPersistent) {
}
