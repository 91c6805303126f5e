/*
 * Stands in for the optional creature mod's entity, which carries a creature record that can be
 * tethered to a pasture and saved to a compound.
 */
package com.cobblemon.mod.common.entity.pokemon;

import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PokemonEntity extends Entity {

    private final Pokemon pokemon;

    public PokemonEntity(EntityType<?> type, Level level, Pokemon pokemon) {
        super(type, level);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public static class Pokemon {

        private final String species;
        private final UUID tetheringId;

        public Pokemon(String species, UUID tetheringId) {
            this.species = species;
            this.tetheringId = tetheringId;
        }

        public UUID getTetheringId() {
            return tetheringId;
        }

        public CompoundTag saveToNBT(RegistryAccess registries, CompoundTag tag) {
            tag.putString("Species", species);
            if (tetheringId != null) tag.putString("TetheringId", tetheringId.toString());
            return tag;
        }
    }
}
