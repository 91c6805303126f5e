// Stands in for the game's block state: a block plus one value per property, with the block's per-state answers.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.block = block;
        this.values = values;
        this.definition = definition;
    }

    public Block getBlock() { return block; }

    public boolean is(Block b) { return block == b; }

    public Collection<Property<?>> getProperties() { return values.keySet(); }

    public boolean hasProperty(Property<?> p) { return values.containsKey(p); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + block);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + block);
        if (!p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(p, value);
        return definition.byValues.get(m);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.getShape(this, level, pos, CollisionContext.empty()); }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return block.getCollisionShape(this, level, pos, CollisionContext.empty());
    }

    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
        return Block.isShapeFullBlock(getCollisionShape(level, pos));
    }

    public RenderShape getRenderShape() { return block.getRenderShape(this); }

    public FluidState getFluidState() { return block.getFluidState(this); }

    public int getLightEmission() { return block.properties.lightEmission.applyAsInt(this); }

    public boolean isAir() { return block.properties.isAir; }

    public boolean canBeReplaced(BlockPlaceContext ctx) { return block.canBeReplaced(this, ctx); }

    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) { block.onPlace(this, level, pos, old, moved); }

    @Override public String toString() {
        StringJoiner j = new StringJoiner(",", "[", "]");
        values.forEach((p, v) -> j.add(p.getName() + "=" + name(p, v)));
        return block + (values.isEmpty() ? "" : j.toString());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> p, Comparable<?> v) { return p.getName((T) v); }
}
