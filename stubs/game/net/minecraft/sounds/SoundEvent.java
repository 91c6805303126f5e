// Stands in for the game's sound event (the stand-in plays nothing).
package net.minecraft.sounds;

public class SoundEvent {
}
