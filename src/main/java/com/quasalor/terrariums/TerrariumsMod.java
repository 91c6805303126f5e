/*
 * Serves as the Fabric entry point: one onInitialize pass registers content, networking, saved
 * data, config, commands and event hooks. It also holds the mod id, the habitat dimension key and
 * an id helper used across the mod. The creative tab is registered only when the workshop mod is
 * not loaded, and the common config is registered before the command and event hooks.
 */
package com.quasalor.terrariums;

import com.quasalor.terrariums.command.TerrainCommand;
import com.quasalor.terrariums.cryo.CryoCapture;
import com.quasalor.terrariums.event.HabitatEvents;
import com.quasalor.terrariums.event.HabitatRepair;
import com.quasalor.terrariums.event.ShapedWaterEvents;
import com.quasalor.terrariums.habitat.HabitatBorder;
import com.quasalor.terrariums.habitat.HabitatManager;
import com.quasalor.terrariums.net.TerrariumsNetwork;
import com.quasalor.terrariums.platform.PersistentData;
import com.quasalor.terrariums.registry.ModBlockEntities;
import com.quasalor.terrariums.registry.ModBlocks;
import com.quasalor.terrariums.registry.ModCreativeTabs;
import com.quasalor.terrariums.registry.ModItems;
import com.quasalor.terrariums.tunnel.Tunnels;
import com.quasalor.terrariums.weather.HabitatWeatherSync;
import com.quasalor.terrariums.world.LegacySavedData;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Terrariums mod entry point. Habitat interiors live in the "terrariums:habitat" dimension.
 */
public class TerrariumsMod implements ModInitializer {

    public static final String MODID = "terrariums";

    /** Mod id whose presence means Terrariums does not register its own creative tab. */
    public static final String WORKSHOP = "natureworkshop";

    public static final ResourceKey<Level> HABITAT_DIM =
            ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath(MODID, "habitat"));

    /**
     * Builds terrariums:<path>; for example, id("habitat") gives terrariums:habitat, the same id
     * HABITAT_DIM uses.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }

    @Override
    public void onInitialize() {
        // The block, item and block entity registers run in that order, before any of the systems
        // set up below.
        ModBlocks.BLOCKS.register(null);
        ModItems.ITEMS.register(null);
        ModBlockEntities.BLOCK_ENTITIES.register(null);

        // Only register the tab when the workshop mod is absent.
        if (!FabricLoader.getInstance().isModLoaded(WORKSHOP)) {
            ModCreativeTabs.registerTab();
        }
        Tunnels.init();
        TerrariumsNetwork.init();
        HabitatManager.CHUNK_TICKETS.register();
        PersistentData.init();
        LegacySavedData.register();
        // The common config is registered here, so TerrariumsConfig's getters return their
        // fallbacks until this has run and the file has loaded.
        TerrariumsConfig.SPEC.register("terrariums-common.toml");

        TerrainCommand.register();
        CryoCapture.register();
        HabitatEvents.register();
        HabitatRepair.register();
        ShapedWaterEvents.register();
        HabitatBorder.register();
        HabitatWeatherSync.register();
    }
}
