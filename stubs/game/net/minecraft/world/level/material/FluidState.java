// Stands in for the game's fluid state: a fluid and its amount (8 = source).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid type;
    private final int amount;

    public FluidState(Fluid type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public boolean isEmpty() { return type == Fluids.EMPTY; }

    public float getOwnHeight() { return amount / 9f; }

    public boolean is(TagKey<Fluid> tag) { return type.tags.contains(tag); }
}
