// Stands in for the game's particle options (the stand-in shows no particles).
package net.minecraft.core.particles;

public interface ParticleOptions {}
