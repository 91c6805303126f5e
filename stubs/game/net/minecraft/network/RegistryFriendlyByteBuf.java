/* Stands in for the game's play-phase packet buffer (the registry access it carries is not used here). */
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
