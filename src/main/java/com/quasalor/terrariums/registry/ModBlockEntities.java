/*
 * The mod's block entity type: one TankBlockEntity type shared by every tank block.
 */
package com.quasalor.terrariums.registry;

import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.block.TankBlockEntity;
import com.quasalor.terrariums.platform.DeferredRegister;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {

    /**
     * Register for the mod's block entity types under its namespace; TANK below is its entry.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, TerrariumsMod.MODID);

    /**
     * The tank type accepts every id in ModBlocks.TANKS, looked up through ModBlocks.BLOCKS when
     * the supplier runs rather than when this class loads, so a new id added to TANKS is covered
     * without touching this line.
     */
    public static final Supplier<BlockEntityType<TankBlockEntity>> TANK = BLOCK_ENTITIES.register("tank",
            () -> new BlockEntityType<>(TankBlockEntity::new,
                    ModBlocks.TANKS.stream().map(ModBlocks.BLOCKS::get).toArray(Block[]::new)));

    private ModBlockEntities() {}
}
