/*
 * Maps stored rim style indices to names, texture ids, translation keys and a material slot.
 * Indices 0 to 15 are materials and 16 onward are shapes. materialStyle reduces any style to a
 * material slot through MATERIAL_STYLE, which holds one entry per name. Every lookup goes through
 * clamp, so a bad index reads as style 0, "steel".
 */
package com.quasalor.terrariums;

import net.minecraft.resources.Identifier;

/**
 * The rim styles, by index, with their textures under {@code block/rim/}.
 *
 * The first {@link #materialCount()} slots are materials; the rest are shapes. Styles are stored as
 * indices, so this order must only be appended to.
 */
public final class TankRims {

    public static final String[] NAMES = {
            "steel", "dark_iron", "brass", "copper",                        // 0
            "verdigris", "gold", "rose_gold",                               // 4
            "obsidian", "deepslate", "blackstone", "quartz", "marble",      // 7
            "oak", "dark_oak", "bamboo", "bone",                            // 12
            // shapes, from index 16
            "beamed_steel", "beamed_dark_iron", "rimless", "braced", "chamfered", "bowfront",
            "column", "wardian",
    };

    /** The material slot each style maps to, by index. */
    private static final int[] MATERIAL_STYLE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 0, 1, 0, 1, 0, 2, 10, 2};

    /** How many slots are material textures rather than shapes. */
    public static int materialCount() {
        // This 16 must equal the number of material names before the shapes in NAMES; inserting a
        // material there would shift every stored shape index.
        return 16;
    }

    public static int materialStyle(int style) {
        // Clamping first keeps the index inside MATERIAL_STYLE. For example, style 21, "bowfront",
        // gives slot 2, "brass", and style 22, "column", gives 10, "quartz". Any name appended to
        // NAMES needs a matching entry there.
        return MATERIAL_STYLE[clamp(style)];
    }

    private static final Identifier[] TEXTURES = new Identifier[NAMES.length];

    static {
        for (int i = 0; i < NAMES.length; i++) {
            TEXTURES[i] = Identifier.fromNamespaceAndPath(TerrariumsMod.MODID, "block/rim/" + NAMES[i]);
        }
    }

    private TankRims() {}

    /** True for a slot that is a shape rather than a material: every slot after the materials. */
    public static boolean isShape(int style) {
        // Because clamp turns bad input into 0, an out-of-range style counts as a material, not a
        // shape.
        return clamp(style) >= materialCount();
    }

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
        return "rim.terrariums." + NAMES[clamp(style)];
    }
}
