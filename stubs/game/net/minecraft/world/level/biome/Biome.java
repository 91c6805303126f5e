// Stands in for the game's biome: only its grass colour (the stand-in registers plains, desert and ocean).
package net.minecraft.world.level.biome;

import java.util.*;

public final class Biome {
    public static final Map<String, Biome> VANILLA = new LinkedHashMap<>();
    static {
        VANILLA.put("plains", new Biome(0x91BD59));
        VANILLA.put("desert", new Biome(0xBFB755));
        VANILLA.put("ocean", new Biome(0x8EB971));
    }
    private final int grass;

    public Biome(int grass) { this.grass = grass; }

    public int getGrassColor(double x, double z) { return grass; }
}
