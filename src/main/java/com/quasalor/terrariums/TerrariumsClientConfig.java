/*
 * Declares the client display options in a "display" section of one ModConfigSpec, built in the
 * static block. Each getter catches the IllegalStateException that get can throw and returns a
 * built-in value instead, so rendering code can call the getters at any time. Those fallbacks
 * match the defaults given to the builder.
 */
package com.quasalor.terrariums;

import com.quasalor.terrariums.platform.ModConfigSpec;

/**
 * Display settings on the client.
 */
public final class TerrariumsClientConfig {

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.IntValue INTERIOR_DISTANCE;
    public static final ModConfigSpec.IntValue TERRAIN_DISTANCE;
    public static final ModConfigSpec.BooleanValue HIDE_GLASS_OUTLINE;
    public static final ModConfigSpec.BooleanValue HIDE_OTHER_GLASS_OUTLINE;

    /**
     * Both distance options use this 8 to 128 range, the terrain distance as well as the interior
     * one.
     */
    public static final int MIN_INTERIOR_DISTANCE = 8;
    public static final int MAX_INTERIOR_DISTANCE = 128;

    public static final int DEFAULT_INTERIOR_DISTANCE = 40;

    /**
     * Kept below DEFAULT_INTERIOR_DISTANCE, 18 against 40, so by default terrain stops being drawn
     * before water and creatures do, as the option text describes.
     */
    public static final int DEFAULT_TERRAIN_DISTANCE = 18;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        // push opens the display section and pop closes it before build; every option defined
        // between them is stored under it.
        b.comment("Terrariums & Aquariums - display").push("display");
        INTERIOR_DISTANCE = b.comment(
                "How far away, in blocks, a tank's interior is still drawn. Past it a",
                "tank shows only its frame and glass.",
                "",
                "Further costs frame rate in a room full of tanks, and past 64 the",
                "server keeps sending a tank's creatures out to this distance too.")
                .defineInRange("tankInteriorDistance", DEFAULT_INTERIOR_DISTANCE,
                        MIN_INTERIOR_DISTANCE, MAX_INTERIOR_DISTANCE);
        TERRAIN_DISTANCE = b.comment(
                "How far away, in blocks, the ground, plants and blocks inside a tank are",
                "still drawn. Past it a tank shows only its water and creatures, out to",
                "tankInteriorDistance. Further costs frame rate in a room full of tanks.")
                .defineInRange("tankTerrainDistance", DEFAULT_TERRAIN_DISTANCE,
                        MIN_INTERIOR_DISTANCE, MAX_INTERIOR_DISTANCE);
        HIDE_GLASS_OUTLINE = b.comment(
                "Leave out the black outline round the block you look at when it is Terrariums'",
                "own glass: its glass panels, arches and domes.")
                .define("hideGlassOutline", true);
        HIDE_OTHER_GLASS_OUTLINE = b.comment(
                "Leave it out on other glass too: any glass block or pane, the game's or another",
                "mod's. Off, they keep the outline as usual.")
                .define("hideOtherGlassOutline", false);
        b.pop();
        // SPEC is built only after every value is defined; the getters stop using their fallbacks
        // once this spec is loaded.
        SPEC = b.build();
    }

    private TerrariumsClientConfig() {}

    /** The default of 18 until the config is loaded. */
    public static int terrainDistance() {
        try {
            return TERRAIN_DISTANCE.get();
        } catch (IllegalStateException notLoaded) {
            return DEFAULT_TERRAIN_DISTANCE;
        }
    }

    /** On until the config is loaded. */
    public static boolean hideGlassOutline() {
        try {
            return HIDE_GLASS_OUTLINE.get();
        } catch (IllegalStateException notLoaded) {
            return true;
        }
    }

    /** Off until the config is loaded. */
    public static boolean hideOtherGlassOutline() {
        try {
            return HIDE_OTHER_GLASS_OUTLINE.get();
        } catch (IllegalStateException notLoaded) {
            return false;
        }
    }

    /**
     * Falls back to 40 whenever the value cannot be read, like the other getters.
     */
    public static int interiorDistance() {
        try {
            return INTERIOR_DISTANCE.get();
        } catch (IllegalStateException notLoaded) {
            return DEFAULT_INTERIOR_DISTANCE;
        }
    }
}
