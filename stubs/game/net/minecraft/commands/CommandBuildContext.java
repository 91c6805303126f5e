// Stands in for the game's command build context handed to command registration (no lookups used).
package net.minecraft.commands;

public interface CommandBuildContext {
}
