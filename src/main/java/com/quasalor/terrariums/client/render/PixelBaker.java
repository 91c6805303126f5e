/*
 * Bakes quads by hand in pixel space: a box given in 0..16 pixels per axis gives one quad per call
 * for one of its sides. The quad's UVs come from the sprite at the same pixel box, laid out as the
 * game lays out block faces (or at another box, for faceMapped). A quad on the block's boundary is
 * culled with its side; any other is never culled.
 */
package com.quasalor.terrariums.client.render;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;

import org.jetbrains.annotations.Nullable;

public final class PixelBaker {
    private PixelBaker() {}

    // Quads bucketed by the side that culls them, null for never culled.
    public static final class Quads {
        private final List<BakedQuad> unculled = new ArrayList<>();
        private final Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);

        public void add(@Nullable Direction side, BakedQuad quad) {
            (side == null ? unculled : culled.computeIfAbsent(side, d -> new ArrayList<>())).add(quad);
        }

        public List<BakedQuad> forSide(@Nullable Direction side) {
            return side == null ? unculled : culled.getOrDefault(side, List.of());
        }
    }

    @FunctionalInterface
    public interface Sprites {
        TextureAtlasSprite get(Direction side);
    }

    public static void face(Quads out, float x0, float y0, float z0, float x1, float y1, float z1,
            Direction d, Sprites sprites, int tint) {
        faceMapped(out, x0, y0, z0, x1, y1, z1, d, sprites.get(d), tint, x0, y0, z0, x1, y1, z1);
    }

    public static void faceMapped(Quads out, float x0, float y0, float z0, float x1, float y1, float z1,
            Direction d, TextureAtlasSprite sprite, int tint,
            float tx0, float ty0, float tz0, float tx1, float ty1, float tz1) {
        // The UV rectangle in sprite pixels: u runs to the face's right and v downward, seen from
        // outside (north faces mirror x, so u = 16 - x).
        float u0, v0, u1, v1;
        switch (d) {
            case DOWN -> { u0 = tx0; v0 = 16 - tz1; u1 = tx1; v1 = 16 - tz0; }
            case UP -> { u0 = tx0; v0 = tz0; u1 = tx1; v1 = tz1; }
            case NORTH -> { u0 = 16 - tx1; v0 = 16 - ty1; u1 = 16 - tx0; v1 = 16 - ty0; }
            case SOUTH -> { u0 = tx0; v0 = 16 - ty1; u1 = tx1; v1 = 16 - ty0; }
            case WEST -> { u0 = tz0; v0 = 16 - ty1; u1 = tz1; v1 = 16 - ty0; }
            default -> { u0 = 16 - tz1; v0 = 16 - ty1; u1 = 16 - tz0; v1 = 16 - ty0; }
        }
        float[] pos = new float[12];
        float[] uv = new float[8];
        // Corners top-left, bottom-left, bottom-right, top-right in UV terms: counter-clockwise.
        for (int k = 0; k < 4; k++) {
            int a = k >> 1, b = k == 1 || k == 2 ? 1 : 0;
            // Which end of the box (0 low, 1 high) each axis takes at this corner.
            int sx, sy, sz;
            switch (d) {
                case DOWN -> { sx = a; sy = 0; sz = 1 - b; }
                case UP -> { sx = a; sy = 1; sz = b; }
                case NORTH -> { sx = 1 - a; sy = 1 - b; sz = 0; }
                case SOUTH -> { sx = a; sy = 1 - b; sz = 1; }
                case WEST -> { sx = 0; sy = 1 - b; sz = a; }
                default -> { sx = 1; sy = 1 - b; sz = 1 - a; }
            }
            pos[k * 3] = (sx == 0 ? x0 : x1) / 16f;
            pos[k * 3 + 1] = (sy == 0 ? y0 : y1) / 16f;
            pos[k * 3 + 2] = (sz == 0 ? z0 : z1) / 16f;
            uv[k * 2] = sprite.getU(a == 0 ? u0 : u1);
            uv[k * 2 + 1] = sprite.getV(b == 0 ? v0 : v1);
        }
        boolean onBoundary = switch (d) {
            case DOWN -> y0 == 0;
            case UP -> y1 == 16;
            case NORTH -> z0 == 0;
            case SOUTH -> z1 == 16;
            case WEST -> x0 == 0;
            default -> x1 == 16;
        };
        out.add(onBoundary ? d : null, new BakedQuad(pos, uv, d, tint, sprite));
    }
}
