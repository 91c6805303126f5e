// Stands in for the game's voxel shape factory and join test, evaluated cell by cell over the boxes' coordinates.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape empty() { return EMPTY; }

    public static VoxelShape block() { return BLOCK; }

    public static VoxelShape box(double x0, double y0, double z0, double x1, double y1, double z1) {
        if (x0 > x1 || y0 > y1 || z0 > z1) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return create(new AABB(x0, y0, z0, x1, y1, z1));
    }

    public static VoxelShape create(AABB box) {
        // Any nonzero thickness counts here; the game's create treats under 1.0E-7 as empty.
        return box.minX < box.maxX && box.minY < box.maxY && box.minZ < box.maxZ ? new VoxelShape(List.of(box)) : EMPTY;
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... rest) {
        List<AABB> all = new ArrayList<>(first.boxes);
        for (VoxelShape s : rest) all.addAll(s.boxes);
        return new VoxelShape(all);
    }

    // Walks every cell of the grid made by both shapes' box edges; true at the first cell where op holds.
    public static boolean joinIsNotEmpty(VoxelShape a, VoxelShape b, BooleanOp op) {
        // No check rejects an op true for two falses, unlike the game's, which throws.
        double[][] grid = new double[3][];
        for (Direction.Axis axis : Direction.Axis.values()) {
            TreeSet<Double> c = new TreeSet<>();
            for (VoxelShape s : List.of(a, b)) for (AABB box : s.boxes) { c.add(box.min(axis)); c.add(box.max(axis)); }
            grid[axis.ordinal()] = c.stream().mapToDouble(Double::doubleValue).toArray();
        }
        for (int i = 0; i + 1 < grid[0].length; i++)
            for (int j = 0; j + 1 < grid[1].length; j++)
                for (int k = 0; k + 1 < grid[2].length; k++) {
                    double x = (grid[0][i] + grid[0][i + 1]) / 2, y = (grid[1][j] + grid[1][j + 1]) / 2, z = (grid[2][k] + grid[2][k + 1]) / 2;
                    if (op.apply(inside(a, x, y, z), inside(b, x, y, z))) return true;
                }
        return false;
    }

    private static boolean inside(VoxelShape s, double x, double y, double z) {
        for (AABB b : s.boxes) if (b.contains(x, y, z)) return true;
        return false;
    }
}
