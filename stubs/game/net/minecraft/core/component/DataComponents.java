// Stands in for the game's item data components the mod reads and writes.
package net.minecraft.core.component;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.component.*;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = add("custom_data");
    public static final DataComponentType<CustomData> BUCKET_ENTITY_DATA = add("bucket_entity_data");
    public static final DataComponentType<TypedEntityData<EntityType<?>>> ENTITY_DATA = add("entity_data");

    private static <T> DataComponentType<T> add(String id) {
        return new DataComponentType<>(id);
    }
}
