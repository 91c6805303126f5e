// Stand-in for the game's client options: only the biome blend radius (default 2).
package net.minecraft.client;

public class Options {
    private final OptionInstance<Integer> biomeBlendRadius = new OptionInstance<>(2);

    public OptionInstance<Integer> biomeBlendRadius() { return biomeBlendRadius; }
}
