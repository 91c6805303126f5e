// Stands in for the game's spawn egg: its creature type comes from the stack's entity data, else the egg's own type.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.component.TypedEntityData;
import org.jetbrains.annotations.Nullable;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<?> type, Properties properties) {
        super(properties);
        this.defaultType = type;
    }

    public static @Nullable EntityType<?> getType(ItemStack stack) {
        TypedEntityData<EntityType<?>> data = stack.get(DataComponents.ENTITY_DATA);
        if (data != null) return data.type();
        return stack.getItem() instanceof SpawnEggItem egg ? egg.defaultType : null;
    }
}
