// Stands in for the game's six block directions, their axes and the horizontal plane.
package net.minecraft.core;

import java.util.*;
import net.minecraft.util.StringRepresentable;
import org.jetbrains.annotations.Nullable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int stepX, stepY, stepZ;

    Direction(int x, int y, int z) {
        this.stepX = x;
        this.stepY = y;
        this.stepZ = z;
    }

    public int getStepX() { return stepX; }

    public int getStepY() { return stepY; }

    public int getStepZ() { return stepZ; }

    public Axis getAxis() { return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z; }

    public AxisDirection getAxisDirection() { return stepX + stepY + stepZ > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /**
     * For UP or DOWN this throws with getClockWise's Y-rotated message, not the game's
     * counter-clockwise one.
     */
    public Direction getCounterClockWise() { return getClockWise().getOpposite(); }

    /**
     * A negative index wraps with floorMod here, so -1 gives EAST, while the game takes the
     * absolute remainder, so -1 gives WEST there.
     */
    public static Direction from2DDataValue(int i) { return Plane.ORDER[Math.floorMod(i, 4)]; }

    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    public String getName() { return name().toLowerCase(); }

    @Override public String getSerializedName() { return getName(); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        public double choose(double x, double y, double z) { return this == X ? x : this == Y ? y : z; }

        public String getName() { return name().toLowerCase(); }

        @Override public String getSerializedName() { return getName(); }
    }

    public enum AxisDirection { POSITIVE, NEGATIVE }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL, VERTICAL;

        private static final Direction[] ORDER = { SOUTH, WEST, NORTH, EAST };

        private Direction[] faces() { return this == HORIZONTAL ? new Direction[] { NORTH, EAST, SOUTH, WEST } : new Direction[] { UP, DOWN }; }

        public boolean test(@Nullable Direction d) { return d != null && (d.getAxis() == Axis.Y) == (this == VERTICAL); }

        @Override public Iterator<Direction> iterator() { return Arrays.asList(faces()).iterator(); }
    }
}
