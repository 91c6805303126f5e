// Stands in for the game's item: properties, use hooks and its name.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    protected final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    @Override public Item asItem() { return this; }

    public InteractionResult useOn(UseOnContext ctx) { return InteractionResult.PASS; }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    protected @Nullable Identifier id() {
        return properties.id != null ? properties.id.location() : BuiltInRegistries.ITEM.getResourceKey(this).map(ResourceKey::location).orElse(null);
    }

    public String getDescriptionId() {
        Identifier id = id();
        return id == null ? "item.unregistered" : id.toLanguageKey("item");
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    public Component getName() { return Component.translatable(getDescriptionId()); }

    @Override public String toString() { return String.valueOf(id()); }

    public static class Properties {
        ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
    }
}
