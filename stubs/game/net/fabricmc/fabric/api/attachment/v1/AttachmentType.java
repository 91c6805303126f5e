// Stands in for the loader API's attachment type: a handle for data attached to game objects.
package net.fabricmc.fabric.api.attachment.v1;

public final class AttachmentType<A> {
}
