/*
 * The data a tank keeps: care bits, whether it stays alone (never joins others), the backdrop block
 * id with the walls it shows on, and the creatures stored in it (entity type id and entity data).
 * Saved and loaded with the world and sent to clients; every change marks it and updates clients.
 */
package com.quasalor.terrariums.block;

import com.quasalor.terrariums.registry.ModBlockEntities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Holds one tank's settings and creatures. Every setter goes through changed(), so the tank is
 * marked for saving and clients receive the new state through getUpdateTag.
 */
public class TankBlockEntity extends BlockEntity {

    /**
     * One stored creature: the entity type's registry id and the tag of entity data kept with it.
     */
    public record Creature(Identifier type, CompoundTag data) {}

    private int care;
    private boolean alone;
    private String backdrop = "";
    private int walls;
    /**
     * Kept in the order creatures were added. Only addCreature adds to it and only loading clears
     * it; outside code gets the read-only view from creatures().
     */
    private final List<Creature> creatures = new ArrayList<>();

    public TankBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TANK.get(), pos, state);
    }

    public int care() {
        return care;
    }

    public boolean alone() {
        return alone;
    }

    public String backdrop() {
        return backdrop;
    }

    public int walls() {
        return walls;
    }

    public List<Creature> creatures() {
        return Collections.unmodifiableList(creatures);
    }

    /**
     * True only when the block at this position is a TerrariumBlock built as nano; any other block
     * gives false.
     */
    public boolean isNano() {
        return getBlockState().getBlock() instanceof TerrariumBlock tank && tank.isNano();
    }

    public void setCare(int care) {
        this.care = care;
        changed();
    }

    public void setAlone(boolean alone) {
        this.alone = alone;
        changed();
    }

    /** An empty id clears the backdrop and its walls. */
    public void setBackdrop(String backdrop, int walls) {
        this.backdrop = backdrop;
        // An empty id forces walls to 0, so a cleared backdrop keeps no wall bits; for example
        // setBackdrop("", 5) stores 0 walls.
        this.walls = backdrop.isEmpty() ? 0 : walls;
        changed();
    }

    public void addCreature(EntityType<?> type, @Nullable CompoundTag data) {
        // The caller's tag is copied, so later edits to it leave the stored creature unchanged;
        // null data is stored as an empty tag.
        creatures.add(new Creature(BuiltInRegistries.ENTITY_TYPE.getKey(type), data == null ? new CompoundTag() : data.copy()));
        changed();
    }

    private void changed() {
        setChanged();
        // Client updates are skipped while no level is attached; the save mark above is always
        // set.
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("care", care);
        tag.putBoolean("alone", alone);
        tag.putString("backdrop", backdrop);
        tag.putInt("walls", walls);
        ListTag list = new ListTag();
        for (Creature c : creatures) {
            CompoundTag entry = new CompoundTag();
            entry.putString("id", c.type().toString());
            // The data is copied again, so the written tag and the creature's own tag are separate
            // objects.
            entry.put("data", c.data().copy());
            list.add(entry);
        }
        tag.put("creatures", list);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        care = tag.getIntOr("care", 0);
        alone = tag.getBooleanOr("alone", false);
        backdrop = tag.getStringOr("backdrop", "");
        walls = tag.getIntOr("walls", 0);
        // The list is cleared first, so a reload replaces the held creatures instead of adding to
        // them.
        creatures.clear();
        for (Tag t : tag.getListOrEmpty("creatures")) {
            if (t instanceof CompoundTag entry) {
                // Entries that are not compound tags, or whose id does not parse, are dropped; a
                // missing data tag loads as an empty one.
                Identifier id = Identifier.tryParse(entry.getStringOr("id", ""));
                if (id != null) creatures.add(new Creature(id, entry.getCompoundOrEmpty("data")));
            }
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Clients receive the same fields the save writes, so the client copy matches the
        // server's.
        return saveWithoutMetadata(registries);
    }
}
