// Stand-in for the game's formatted character sequence (text laid out for drawing); here only its text.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String text();
}
