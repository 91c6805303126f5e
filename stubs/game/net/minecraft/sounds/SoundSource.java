// Stands in for the game's sound categories (none is named by a caller).
package net.minecraft.sounds;

public enum SoundSource {}
