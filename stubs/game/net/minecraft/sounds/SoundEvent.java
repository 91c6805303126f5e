// Stands in for the game's sound event (the stand-in plays nothing).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
