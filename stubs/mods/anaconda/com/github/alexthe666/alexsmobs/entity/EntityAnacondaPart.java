/*
 * Stands in for the optional mob mod's anaconda body part, linked to the entity in front of it.
 */
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityAnacondaPart extends Entity {

    private Entity parent;

    public EntityAnacondaPart(EntityType<?> type, Level level) {
        super(type, level);
    }

    public Entity getParent() {
        return parent;
    }

    public void setParent(Entity parent) {
        this.parent = parent;
    }
}
