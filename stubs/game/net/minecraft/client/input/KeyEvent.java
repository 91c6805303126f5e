// Stand-in for the game's key event (GLFW key code).
package net.minecraft.client.input;

public record KeyEvent(int key) {}
