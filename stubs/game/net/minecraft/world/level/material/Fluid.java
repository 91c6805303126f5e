// Stands in for the game's fluid type, with the fluid tags it belongs to.
package net.minecraft.world.level.material;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class Fluid {
    final Set<TagKey<Fluid>> tags;

    public Fluid(Set<TagKey<Fluid>> tags) { this.tags = tags; }

    public FluidState defaultFluidState() { return new FluidState(this, this == Fluids.EMPTY ? 0 : 8); }

    public FluidState getSource(boolean falling) { return defaultFluidState(); }
}
