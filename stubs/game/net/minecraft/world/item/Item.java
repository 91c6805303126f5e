// Stands in for the game's item: the use hook, its default stack and its registry id as its text.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    public Item(Properties properties) {}

    @Override public Item asItem() { return this; }

    public InteractionResult useOn(UseOnContext ctx) { return InteractionResult.PASS; }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getResourceKey(this).map(ResourceKey::location).orElse(null)); }

    public static class Properties {}
}
