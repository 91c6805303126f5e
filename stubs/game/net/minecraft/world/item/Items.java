// Stands in for the game's vanilla items that the stand-in holds (registered under "minecraft" by BuiltInRegistries).
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.*;

public final class Items {
    public static final Map<String, Item> VANILLA = new LinkedHashMap<>();
    public static final Item AIR = add("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    static {
        for (String id : List.of("stone", "barrier", "torch", "glass", "glass_pane", "tinted_glass")) block(id, Blocks.VANILLA.get(id));
        for (String c : Blocks.COLORS) {
            block(c + "_stained_glass", Blocks.VANILLA.get(c + "_stained_glass"));
            block(c + "_stained_glass_pane", Blocks.VANILLA.get(c + "_stained_glass_pane"));
        }
    }
    /**
     * Both buckets are plain Items here; the game makes them bucket items that pick up or place
     * water.
     */
    public static final Item BUCKET = add("bucket", new Item(new Item.Properties()));
    public static final Item WATER_BUCKET = add("water_bucket", new Item(new Item.Properties()));
    public static final Item COD_BUCKET = add("cod_bucket", new MobBucketItem(EntityType.COD, new Item.Properties()));
    public static final Item STICK = add("stick", new Item(new Item.Properties()));
    public static final Item PIG_SPAWN_EGG = add("pig_spawn_egg", new SpawnEggItem(EntityType.PIG, new Item.Properties()));

    private static Item add(String id, Item item) {
        VANILLA.put(id, item);
        return item;
    }

    private static Item block(String id, Block block) { return add(id, new BlockItem(block, new Item.Properties())); }
}
