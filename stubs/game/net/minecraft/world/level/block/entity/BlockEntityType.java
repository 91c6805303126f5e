// Stands in for the game's block entity type: a registry entry; the level makes block entities through the block (EntityBlock).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {}

    @Override public String toString() { return String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(this)); }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
