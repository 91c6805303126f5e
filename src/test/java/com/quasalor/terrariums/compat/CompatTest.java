/*
 * The optional-mod bridges and mob sources on the stand-in: the anaconda and tethered-creature
 * stand-ins are on the classpath, the palette mod is not loaded.
 */
package com.quasalor.terrariums.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.github.alexthe666.alexsmobs.entity.EntityAnaconda;
import com.github.alexthe666.alexsmobs.entity.EntityAnacondaPart;

import java.util.UUID;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TypedEntityData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * All entities here take EntityType.PIG as their type, whatever their Java class, and live in the
 * one level set up in boot.
 */
class CompatTest {

    static ServerLevel level;

    @BeforeAll
    static void boot() {
        // The host must be started before server() is asked for its overworld.
        StandInHost.start();
        level = StandInHost.server().overworld();
    }

    /**
     * Builds an anaconda part whose parent is the given entity, which may be null or another part;
     * nesting calls builds a chain, so part(part(head)) sits two links below head.
     */
    static EntityAnacondaPart part(Entity parent) {
        EntityAnacondaPart part = new EntityAnacondaPart(EntityType.PIG, level);
        part.setParent(parent);
        return part;
    }

    static CompoundTag tag(String key, int value) {
        CompoundTag tag = new CompoundTag();
        tag.putInt(key, value);
        return tag;
    }

    /**
     * A creature whose record carries the given tether id; a null id gives an untethered record,
     * which untetheredAndOtherEntitiesAreLeftAlone relies on.
     */
    static PokemonEntity creature(UUID tether) {
        return new PokemonEntity(EntityType.PIG, level, new PokemonEntity.Pokemon("sprout", tether));
    }

    @Test
    void anacondaPartsLeadToTheirHead() {
        EntityAnaconda head = new EntityAnaconda(EntityType.PIG, level);
        // snapshotOwner follows parent links upward, from the outer part to the inner part to
        // head, and returns head as the owner.
        assertSame(head, MultipartCompat.snapshotOwner(part(part(head))));
        // The head counts as in a linked chain but is not itself a linked part, so the two checks
        // give different answers on a chain's head.
        assertTrue(MultipartCompat.inLinkedChain(head));
        assertFalse(MultipartCompat.isLinkedPart(head));
    }

    @Test
    void partWalkStopsAtSelfParentMissingParentAndCycleCap() {
        // A part that is its own parent must end the walk and give itself back.
        EntityAnacondaPart self = part(null);
        self.setParent(self);
        assertSame(self, MultipartCompat.snapshotOwner(self));
        // With a null parent the orphan owns itself.
        EntityAnacondaPart orphan = part(null);
        assertSame(orphan, MultipartCompat.snapshotOwner(orphan));
        // The parent of a is a fresh part whose parent is a, a two-step loop; the walk must still
        // end, and it gives back a, where it started.
        EntityAnacondaPart a = part(null);
        a.setParent(part(a));
        assertSame(a, MultipartCompat.snapshotOwner(a));
        // An entity that is not a part owns itself and is not in a chain.
        Entity pig = new Entity(EntityType.PIG, level);
        assertSame(pig, MultipartCompat.snapshotOwner(pig));
        assertFalse(MultipartCompat.inLinkedChain(pig));
    }

    @Test
    void tetheredCreatureSnapshotShowsItsRecordWithoutTether() {
        // A random tether id makes the creature tethered.
        PokemonEntity tethered = creature(UUID.randomUUID());
        assertTrue(PastureGuard.isTethered(tethered));
        CompoundTag snapshot = tag("Tethering", 1);
        // The call edits the snapshot in place: the top-level Tethering key is removed and a
        // nested "Pokemon" compound holding the creature's record appears.
        PastureGuard.prepareDisplaySnapshot(tethered, snapshot);
        assertFalse(snapshot.contains("Tethering"));
        CompoundTag shown = snapshot.getCompoundOrEmpty("Pokemon");
        assertEquals("sprout", shown.getStringOr("Species", ""));
        // The shown record keeps the species but carries no TetheringId.
        assertFalse(shown.contains("TetheringId"));
    }

    @Test
    void untetheredAndOtherEntitiesAreLeftAlone() {
        // An untethered record, an absent record and an entity that is not a creature all count as
        // not tethered.
        assertFalse(PastureGuard.isTethered(creature(null)));
        assertFalse(PastureGuard.isTethered(new PokemonEntity(EntityType.PIG, level, null)));
        Entity pig = new Entity(EntityType.PIG, level);
        assertFalse(PastureGuard.isTethered(pig));
        CompoundTag untouched = tag("Age", 3);
        // A tethered creature's snapshot without a Tethering key comes back exactly as it went in,
        // so nothing is added when that key is missing.
        PastureGuard.prepareDisplaySnapshot(creature(UUID.randomUUID()), untouched);
        // A Tethering key on the snapshot of an entity that is not a creature is kept as well.
        CompoundTag foreign = tag("Tethering", 1);
        PastureGuard.prepareDisplaySnapshot(pig, foreign);
        assertEquals(tag("Age", 3), untouched);
        assertEquals(tag("Tethering", 1), foreign);
    }

    @Test
    void spawnEggGivesItsCreatureAndEntityData() {
        // A bare spawn egg gives its own type and null data.
        ItemStack egg = new ItemStack(Items.PIG_SPAWN_EGG);
        assertEquals(new MobSources.Source(EntityType.PIG, null), MobSources.from(egg));
        // ENTITY_DATA overrides both: the cod type and Age 2 replace the egg's pig and null.
        egg.set(DataComponents.ENTITY_DATA, TypedEntityData.of(EntityType.COD, tag("Age", 2)));
        assertEquals(new MobSources.Source(EntityType.COD, tag("Age", 2)), MobSources.from(egg));
        // Eggs leave nothing behind: the remainder is an empty stack.
        assertTrue(MobSources.remainderFor(egg).isEmpty());
    }

    @Test
    void spawnEggFallsBackToCustomDataEntityTag() {
        ItemStack egg = new ItemStack(Items.PIG_SPAWN_EGG);
        CompoundTag custom = new CompoundTag();
        custom.put("EntityTag", tag("Age", 5));
        egg.set(DataComponents.CUSTOM_DATA, CustomData.of(custom));
        // ENTITY_DATA is present but empty while CUSTOM_DATA holds an EntityTag; the expected data
        // is the EntityTag, so an empty entity data compound does not win over it.
        egg.set(DataComponents.ENTITY_DATA, TypedEntityData.of(EntityType.PIG, new CompoundTag()));
        assertEquals(tag("Age", 5), MobSources.from(egg).data());
        // Custom data without an EntityTag key, with the empty ENTITY_DATA still set, gives null
        // data rather than an empty compound.
        egg.set(DataComponents.CUSTOM_DATA, CustomData.of(tag("Other", 1)));
        assertNull(MobSources.from(egg).data());
    }

    @Test
    void mobBucketGivesItsCreatureBucketDataAndAnEmptyBucket() {
        ItemStack bucket = new ItemStack(Items.COD_BUCKET);
        // A plain cod bucket names cod with null data.
        assertEquals(new MobSources.Source(EntityType.COD, null), MobSources.from(bucket));
        // Plain CUSTOM_DATA on a bucket is taken as the mob data.
        bucket.set(DataComponents.CUSTOM_DATA, CustomData.of(tag("Age", 1)));
        assertEquals(tag("Age", 1), MobSources.from(bucket).data());
        // BUCKET_ENTITY_DATA wins over CUSTOM_DATA when both are set: Age 2, not Age 1.
        bucket.set(DataComponents.BUCKET_ENTITY_DATA, CustomData.of(tag("Age", 2)));
        assertEquals(tag("Age", 2), MobSources.from(bucket).data());
        assertSame(Items.BUCKET, MobSources.remainderFor(bucket).getItem());
        // Items that are neither eggs nor mob buckets, and the empty stack, give null rather than
        // a Source.
        assertNull(MobSources.from(new ItemStack(Items.STICK)));
        assertNull(MobSources.from(ItemStack.EMPTY));
    }

    @Test
    void absentPaletteModGivesNothing() {
        PaletteTints.Store store = PaletteTints.store(level);
        // Without the palette mod, a write into the map from blendsIn is gone on the next call, so
        // the store keeps nothing.
        store.blendsIn(0).put(1L, (byte) 2);
        assertTrue(store.blendsIn(0).isEmpty());
        assertTrue(store.entriesIn(0).isEmpty());
        // The radius is 0, and average gives -1 even when the sample carries PAINTED.
        assertEquals(0, PaletteTints.radius());
        assertEquals(-1, PaletteTints.average(1, false, (dx, dz) -> PaletteTints.PAINTED | 0xFF));
    }
}
