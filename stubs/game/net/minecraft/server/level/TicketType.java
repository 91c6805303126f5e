// Stands in for the game's chunk ticket type: the kind of ticket keeping chunks loaded; a timeout of 0 never expires.
package net.minecraft.server.level;

public record TicketType(long timeout) {
}
