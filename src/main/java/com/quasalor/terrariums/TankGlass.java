/*
 * Maps a stored glass style index to its name, texture id and translation key. Every lookup passes
 * through clamp, so a negative or out-of-range index falls back to style 0, "clear", instead of
 * throwing.
 */
package com.quasalor.terrariums;

import net.minecraft.resources.Identifier;

/**
 * The glass styles, by index, with their textures under {@code block/glass/}.
 *
 * Styles are stored as indices, so this order must only be appended to.
 */
public final class TankGlass {

    public static final String[] NAMES = {
            "clear", "beveled",
            "chicken_wire", "bubbleglass", "frost_fern",
            "iron_bars", "barbed_wire", "woven_net",
            "enchanted_motes", "runic", "arcane_filigree",
            "moon_moths", "blossom",
            "shardglass", "magma_vein",
            "observatory",

    };

    /**
     * Filled once in the static block, so texture lookups return the same Identifier each time
     * instead of building one per call.
     */
    private static final Identifier[] TEXTURES = new Identifier[NAMES.length];

    static {
        for (int i = 0; i < NAMES.length; i++) {
            TEXTURES[i] = Identifier.fromNamespaceAndPath(TerrariumsMod.MODID, "block/glass/" + NAMES[i]);
        }
    }

    private TankGlass() {}

    public static int count() {
        return NAMES.length;
    }

    public static int clamp(int style) {
        return style >= 0 && style < NAMES.length ? style : 0;
    }

    public static Identifier texture(int style) {
        return TEXTURES[clamp(style)];
    }

    /** Translation key of a style's name. */
    public static String key(int style) {
        return "glass.terrariums." + NAMES[clamp(style)];
    }
}
