/*
 * Lists the tank frames, each fixing its interior insets, aperture sizes and three flags. aperture
 * builds a new TankShapes.Aperture from side, top and tray, with sideZ copied from side.
 * TankShapes builds the interior inset from the three interior getters. byId resolves saved ids
 * and falls back to BEAMED, and blockId gives the block's id, which differs from id only for
 * BEAMED.
 */
package com.quasalor.terrariums;

/**
 * The frame a tank is built in, with its interior insets and aperture.
 */
public enum TankShape {
    /**
     * Arguments run id, then the interior side, top and tray insets, then the aperture side, top
     * and tray, then joinsSideways, round and aquarium. CYLINDER has no side inset and no side
     * aperture, and it is the only round shape.
     */
    BEAMED("beamed",  2f, 2f, 0.25f,  2f, 2f, 3f, true, false, true),
    CYLINDER("cylinder", 0f, 1.5f, 0.25f,  0f, 1.5f, 2f, true, true, true);

    private final String id;
    /** Interior inset at the sides. */
    private final float inSide;
    /** Interior inset at the top. */
    private final float inTop;
    /** Interior inset at the tray. */
    private final float inTray;
    /** Aperture at the sides. */
    private final float side;
    /** Aperture at the top. */
    private final float top;
    /** Aperture at the tray. */
    private final float tray;
    private final boolean joinsSideways;
    private final boolean round;
    private final boolean aquarium;

    TankShape(String id, float inSide, float inTop, float inTray,
              float side, float top, float tray, boolean joinsSideways, boolean round,
              boolean aquarium) {
        this.id = id;
        this.inSide = inSide;
        this.inTop = inTop;
        this.inTray = inTray;
        this.side = side;
        this.top = top;
        this.tray = tray;
        this.joinsSideways = joinsSideways;
        this.round = round;
        this.aquarium = aquarium;
    }

    public boolean joinsSideways() {
        return joinsSideways;
    }

    public boolean round() {
        return round;
    }

    public boolean hasAquarium() {
        return aquarium;
    }

    public float interiorSide() {
        return inSide;
    }

    public float interiorTop() {
        return inTop;
    }

    public float interiorTray() {
        return inTray;
    }

    public TankShapes.Aperture aperture() {
        return new TankShapes.Aperture(side, top, tray);
    }

    public String id() {
        return id;
    }

    /** Block id for this shape; "beamed" maps to "beam". */
    public String blockId() {
        return "beamed".equals(id) ? "beam" : id;
    }

    /** The shape with this id, or BEAMED when none matches. */
    public static TankShape byId(String id) {
        // An unknown id, or null, gives BEAMED; s.id.equals(null) is false, so null does not
        // throw.
        for (TankShape s : values()) if (s.id.equals(id)) return s;
        return BEAMED;
    }
}
