// Stands in for the game's bucket holding a creature (its type kept in a field, as the game does).
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;

public class MobBucketItem extends Item {
    private final EntityType<?> type;

    public MobBucketItem(EntityType<?> type, Properties properties) {
        super(properties);
        this.type = type;
    }
}
