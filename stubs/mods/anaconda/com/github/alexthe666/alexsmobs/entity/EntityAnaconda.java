/*
 * Stands in for the optional mob mod's anaconda, the head of a chain of body parts.
 */
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityAnaconda extends Entity {

    public EntityAnaconda(EntityType<?> type, Level level) {
        super(type, level);
    }
}
