/*
 * Works with an optional mod's entity class by reflection, so tethered entities can be detected
 * and their snapshots rewritten for display. The initialiser resolves the entity class, getPokemon
 * and getTetheringId; AVAILABLE is true only if all three resolve. saveToNBT is looked up
 * separately, so detection still works when rewriting cannot. prepareDisplaySnapshot swaps a
 * snapshot's Tethering entry for a freshly saved Pokemon compound without TetheringId, and
 * isTethered checks for a set tethering id.
 */
package com.quasalor.terrariums.compat;

import com.quasalor.terrariums.TerrariumsLog;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

public final class PastureGuard {

    private static final boolean AVAILABLE;

    private static Class<?> pokemonEntity;

    private static Method getPokemon;

    private static Method getTetheringId;

    private static Method savePokemon;

    /**
     * Set after the first warning so later snapshot failures are not logged again.
     */
    private static boolean loggedSnapshotFailure;

    static {
        boolean ok = false;
        try {
            pokemonEntity = Class.forName("com.cobblemon.mod.common.entity.pokemon.PokemonEntity");
            getPokemon = pokemonEntity.getMethod("getPokemon");
            getTetheringId = getPokemon.getReturnType().getMethod("getTetheringId");
            ok = true;
            LogUtils.getLogger().info("Terrariums: Cobblemon pasture guard active");
        } catch (Throwable failed) {
            TerrariumsLog.debugOnce(failed);
        }
        AVAILABLE = ok;
        if (AVAILABLE) {
            try {
                savePokemon = getPokemon.getReturnType().getMethod(
                        "saveToNBT", RegistryAccess.class, CompoundTag.class);
            } catch (ReflectiveOperationException | LinkageError ex) {
                logSnapshotFailure(ex);
            }
        }
    }
    private PastureGuard() {}

    public static void prepareDisplaySnapshot(Entity entity, CompoundTag snapshot) {
        if (!AVAILABLE || !pokemonEntity.isInstance(entity)) return;
        // Only snapshots already holding Tethering are rewritten. The entity saves into a new
        // empty tag, and an empty or non-compound result leaves the snapshot unchanged.
        if (!snapshot.contains("Tethering")) return;
        if (savePokemon == null) return;
        try {
            Object pokemon = getPokemon.invoke(entity);
            if (pokemon == null) return;

            Object encoded = savePokemon.invoke(
                    pokemon, entity.level().registryAccess(), new CompoundTag());
            if (!(encoded instanceof CompoundTag data) || data.isEmpty()) return;
            CompoundTag displayPokemon = data.copy();
            displayPokemon.remove("TetheringId");
            snapshot.put("Pokemon", displayPokemon);
            snapshot.remove("Tethering");
        } catch (ReflectiveOperationException | LinkageError ex) {
            logSnapshotFailure(ex);
        }
    }

    private static void logSnapshotFailure(Throwable failure) {
        if (loggedSnapshotFailure) return;
        loggedSnapshotFailure = true;
        LogUtils.getLogger().warn(
                "Terrariums: Cobblemon pasture display snapshot unavailable: {}",
                failure.toString());
    }

    public static boolean isTethered(Entity entity) {
        if (!AVAILABLE || !pokemonEntity.isInstance(entity)) return false;
        try {
            Object pokemon = getPokemon.invoke(entity);
            if (pokemon == null) return false;
            // Tethered means the tethering id is non-null; any reflective failure counts as not
            // tethered.
            return getTetheringId.invoke(pokemon) != null;
        } catch (Throwable failed) {
            TerrariumsLog.debugOnce(failed);
            return false;
        }
    }
}
