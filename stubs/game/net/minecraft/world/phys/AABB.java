// Stands in for the game's axis-aligned box.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x0, double y0, double z0, double x1, double y1, double z1) {
        minX = Math.min(x0, x1);
        minY = Math.min(y0, y1);
        minZ = Math.min(z0, z1);
        maxX = Math.max(x0, x1);
        maxY = Math.max(y0, y1);
        maxZ = Math.max(z0, z1);
    }

    public double min(Direction.Axis a) { return a.choose(minX, minY, minZ); }

    public double max(Direction.Axis a) { return a.choose(maxX, maxY, maxZ); }

    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }
}
