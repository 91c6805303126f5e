// Stands in for the game's block entity type: a factory and the blocks that may carry it.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Block... validBlocks) { this(factory, Set.of(validBlocks)); }

    public @Nullable T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(this)); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
