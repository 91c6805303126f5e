// Stands in for the game's vibration game events (the stand-in dispatches none).
package net.minecraft.world.level.gameevent;

public final class GameEvent {
    public record Context() {}
}
