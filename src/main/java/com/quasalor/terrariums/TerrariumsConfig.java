/*
 * Declares the general options in a "general" section of one ModConfigSpec, built in the static
 * block, and offers getters that never throw. TerrariumsMod registers SPEC under
 * terrariums-common.toml during init. Whenever get throws IllegalStateException, read, readInt and
 * maxTankMembers return fallbacks: false for every switch, 64 members and 16 for both sizes. The
 * size getters also snap values to 4, 8 or 16 and keep the default within the cap.
 */
package com.quasalor.terrariums;

import com.quasalor.terrariums.platform.ModConfigSpec;

/**
 * General options, in terrariums-common.toml.
 */
public final class TerrariumsConfig {

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue DISABLE_MANAGER_SCREEN;
    public static final ModConfigSpec.BooleanValue DISABLE_SNEAK_TO_LEAVE;
    public static final ModConfigSpec.BooleanValue DISABLE_MESSAGES;
    public static final ModConfigSpec.BooleanValue DISABLE_TERRAIN_GENERATION;
    public static final ModConfigSpec.IntValue MAX_TANK_MEMBERS;
    public static final ModConfigSpec.IntValue MAX_INTERIOR_SIZE;
    public static final ModConfigSpec.IntValue DEFAULT_INTERIOR_SIZE;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        // Every option defined until pop sits under the general section; the order of definition
        // does not affect lookups, which go through the value handles.
        b.comment("Terrariums & Aquariums").push("general");
        DISABLE_MANAGER_SCREEN = b.comment(
                "Turn the tank customization screen off completely.",
                "",
                "Right-clicking a tank with an empty hand takes you inside it instead of",
                "opening the manager, and the server refuses every action the manager",
                "offers - biome, weather, size, scale, presets, textures and pick-up.",
                "",
                "Critter nets, spawn eggs, mob buckets and the axe lid toggle keep working,",
                "and so does stepping into a tank and building in it.")
                .define("disableManagerScreen", false);
        // The upper bound, 15 * 15 * 15 = 3375, is the member count of a full 15 by 15 by 15 cube,
        // the largest assembly the span limit allows.
        MAX_TANK_MEMBERS = b.comment(
                "How many tanks may merge into one assembly.",
                "",
                "Every tank in an assembly holds a 16x16x16 slice of the habitat",
                "dimension loaded, so a large one is a real cost in memory and chunk",
                "tickets: the default of 64 already keeps up to 64 slices open. Raise",
                "it only if you know your server can carry it.",
                "",
                "The 15-block span limit is NOT configurable and still applies:",
                "habitats sit 256 blocks apart in their own dimension and a 15-block",
                "assembly already spans 240, so a wider one would run into its",
                "neighbour's space.")
                .defineInRange("maxTankMembers", 64, 1, 15 * 15 * 15);
        // The range accepts in-between values such as 12; maxInteriorSize snaps them down when
        // read, so 12 becomes 8.
        MAX_INTERIOR_SIZE = b.comment(
                "The largest interior a tank may have: 4, 8 or 16 blocks across (other",
                "numbers snap down to one of those).",
                "",
                "A bigger interior is more blocks to generate, send to players and keep:",
                "16x16x16 is 4096 blocks a tank, 8 is 512, 4 is 64. Lower this on a busy",
                "server, or one where a player placing tank after tank could slow it down.",
                "The manager's Interior slider stops here. Tanks that are already bigger",
                "keep their size until someone changes it; a tank whose design needs a",
                "size of its own keeps that.")
                .defineInRange("maxInteriorSize", 16, 4, 16);
        // Bounded here only by 4 to 16; defaultInteriorSize caps it at maxInteriorSize when read.
        DEFAULT_INTERIOR_SIZE = b.comment(
                "The interior a newly placed tank starts with: 4, 8 or 16 blocks across",
                "(never more than maxInteriorSize). Players can still change it in the",
                "manager, up to maxInteriorSize.")
                .defineInRange("defaultInteriorSize", 16, 4, 16);
        DISABLE_TERRAIN_GENERATION = b.comment(
                "Disable Generate Terrain and loading saved terrain presets.",
                "",
                "Set this on the server to prevent players from repeatedly creating",
                "terrain blocks for free resources. Preset loading is also blocked",
                "because it copies saved blocks and would bypass this restriction.",
                "",
                "The manager, biome/weather selection, manual building and existing",
                "terrain keep working. Presets can still be saved, listed and deleted.",
                "This does not remove existing blocks or change their drops, and does",
                "not restrict water controls, mob tools or other resource mechanics.",
                "Restart the server after changing this option; a generation request",
                "already accepted before a live config reload can still finish.")
                .define("disableTerrainGeneration", false);
        DISABLE_SNEAK_TO_LEAVE = b.comment(
                "Stop players leaving a habitat by holding sneak.",
                "",
                "Intended for map-style packs, where walking out of a tank at will would",
                "let a player escape whatever the tank was built to put them in.",
                "",
                "WARNING: with this on, nothing inside a habitat lets an ordinary player",
                "out on their own. Give them a way back - a command block running",
                "'/terrariums leave @p' is the simplest. The command needs permission",
                "level 2, so command blocks and operators can run it and players cannot,",
                "which is what keeps the restriction meaningful.")
                .define("disableSneakToLeave", false);
        DISABLE_MESSAGES = b.comment(
                "Silence every message the mod shows a player - the action bar lines and",
                "chat notices for entering and leaving, catching and homing creatures,",
                "picking a tank up, sweeping items and so on.",
                "",
                "For map packs that narrate everything themselves and do not want a mod",
                "talking over them.",
                "",
                "Two things are deliberately not silenced. Terrain generation feedback",
                "only appears from the manager's Generate Terrain button, which a pack",
                "silencing messages has almost certainly switched off already. And the",
                "'/terrariums debug' read-out stays, because it is a developer tool behind",
                "permission level 2 that would look broken if it printed nothing.")
                .define("disableMessages", false);
        b.pop();
        SPEC = b.build();
    }

    private TerrariumsConfig() {}

    /**
     * Every boolean option is a disable switch, and read returns false when the value is
     * unreadable, so every feature stays on until the config says otherwise.
     */
    public static boolean managerDisabled() { return read(DISABLE_MANAGER_SCREEN); }

    public static boolean terrainGenerationDisabled() { return read(DISABLE_TERRAIN_GENERATION); }

    public static boolean sneakToLeaveDisabled() { return read(DISABLE_SNEAK_TO_LEAVE); }

    public static boolean messagesDisabled() { return read(DISABLE_MESSAGES); }

    /** 64 until the config is loaded. */
    public static int maxTankMembers() {
        try {
            return MAX_TANK_MEMBERS.get();
        } catch (IllegalStateException notLoadedYet) {
            // Matches the builder default of 64.
            return 64;
        }
    }

    /** The size cap, snapped down to 4, 8 or 16. */
    public static int maxInteriorSize() {
        // A file value of 12 gives 8; an unreadable value falls back to 16, which stays 16.
        return snapSize(readInt(MAX_INTERIOR_SIZE, 16));
    }

    public static int defaultInteriorSize() {
        // Snapped first, then capped. A default of 16 with a cap of 8 gives min(16, 8) = 8, and a
        // default of 5 with a cap of 16 gives 4.
        return Math.min(snapSize(readInt(DEFAULT_INTERIOR_SIZE, 16)), maxInteriorSize());
    }

    /** Snaps down to 16, 8 or 4. */
    private static int snapSize(int size) {
        // 4 is the floor: anything under 8, even a value below 4, gives 4. 16 is the ceiling.
        return size >= 16 ? 16 : size >= 8 ? 8 : 4;
    }

    /**
     * Returns fallback whenever get throws IllegalStateException, so callers need no try block of
     * their own.
     */
    private static int readInt(ModConfigSpec.IntValue value, int fallback) {
        try {
            return value.get();
        } catch (IllegalStateException notLoadedYet) {
            return fallback;
        }
    }

    private static boolean read(ModConfigSpec.BooleanValue value) {
        try {
            return value.get();
        } catch (IllegalStateException notLoadedYet) {
            return false;
        }
    }
}
