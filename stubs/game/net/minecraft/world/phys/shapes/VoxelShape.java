// Stands in for the game's voxel shape: a list of block-local boxes (0..1), with face slices.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean isEmpty() { return !Shapes.joinIsNotEmpty(this, this, BooleanOp.AND); }

    // The part of the shape lying on the block's face toward d, stretched through the block along d's axis.
    public VoxelShape getFaceShape(Direction d) {
        Direction.Axis a = d.getAxis();
        boolean positive = d.getAxisDirection() == Direction.AxisDirection.POSITIVE;
        List<AABB> out = new ArrayList<>();
        for (AABB b : boxes) {
            if (positive ? b.max(a) < 1 - 1.0E-7 : b.min(a) > 1.0E-7) continue;
            out.add(new AABB(a == Direction.Axis.X ? 0 : b.minX, a == Direction.Axis.Y ? 0 : b.minY, a == Direction.Axis.Z ? 0 : b.minZ,
                a == Direction.Axis.X ? 1 : b.maxX, a == Direction.Axis.Y ? 1 : b.maxY, a == Direction.Axis.Z ? 1 : b.maxZ));
        }
        return new VoxelShape(out);
    }

    @Override public String toString() { return "VoxelShape" + boxes; }
}
