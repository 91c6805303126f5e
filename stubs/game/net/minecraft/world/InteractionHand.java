// Stands in for the game's hand (main or off).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
