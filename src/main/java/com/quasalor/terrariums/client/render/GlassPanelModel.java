/*
 * Builds the mesh for glass panel blocks, which can carry wall, roof and floor panes in any mix.
 * collectParts reads the block state and its neighbours into bit masks: which panes exist, which
 * pane edges join a matching pane or an arch or tunnel of the same glass, which edges a
 * neighbour's face fully covers, and where water lines fall. It packs these into a Key and fetches
 * or builds the part from a shared cache. build turns the masks into quads in 0..16 pixel space
 * through PixelBaker, sorted into solid, translucent and water lists. States of other blocks go
 * straight to the delegate model.
 */
package com.quasalor.terrariums.client.render;

import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.block.GlassPanelBlock;
import com.quasalor.terrariums.platform.DelegateBlockStateModel;
import com.quasalor.terrariums.tunnel.GlassArchBlock;
import com.quasalor.terrariums.tunnel.Tunnels;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

// Renders the glass-panel family. Meshes are built by hand in pixel space from
// the panel's wall, roof and floor sides and cached per connection state.
//
// Frames are drawn from a per-block rim sprite when the block brings one, and
// textured out of the glass itself when it doesn't.
public final class GlassPanelModel extends DelegateBlockStateModel {
    /**
     * Distance in pixels by which rim strips and the roof band's outer face stand off the glass,
     * and by which the band's underside drops below the roof pane.
     */
    private static final float RIM_OFF = 0.08f;
    /**
     * How far in pixels the roof band on a wall reaches outward past the wall's outer face.
     */
    private static final float CORNER_LIP = 0.26f;

    private static void edge(PixelBaker.Quads out, float x0, float y0, float z0, float x1, float y1, float z1,
            Direction d, PixelBaker.Sprites tex, boolean shut) {
        PixelBaker.face(out, x0, y0, z0, x1, y1, z1, d, tex, -1);
        if (shut) {
            return;
        }
        // Unless the neighbour covers this edge, also draw the face's back side
        // on the same plane so it shows from inside.
        switch (d) {
            // Each case flattens the box onto its d side. For an UP edge of a wall box with y
            // 0..16, y0 becomes 16, so the second face points DOWN at y 16 and covers the same
            // area as the first.
            case UP -> y0 = y1;      case DOWN -> y1 = y0;
            case NORTH -> z1 = z0;   case SOUTH -> z0 = z1;
            case WEST -> x1 = x0;    case EAST -> x0 = x1;
            default -> {}
        }
        PixelBaker.face(out, x0, y0, z0, x1, y1, z1, d.getOpposite(), tex, -1);
    }
    // The index order of these arrays defines the bit layout of joins, shut
    // and cuts.
    private static final Direction[] SIDES = { Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST };
    /**
     * Index 0 is the roof and 1 the floor, so roof and floor bits sit at 16 + i*4 + j.
     */
    private static final Direction[] FLAT = { Direction.UP, Direction.DOWN };
    /**
     * Same order as SIDES, so bit j of a roof or floor nibble matches north, south, west and east
     * in that order.
     */
    private static final Direction[] AROUND = { Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST };

    /**
     * Gives the two horizontal directions a wall runs along. A north or south wall spans west to
     * east, and an east or west wall spans north to south. Index 0 is the low end and index 1 the
     * high end, and a new array comes back on each call.
     */
    private static Direction[] along(Direction side) {
        return side.getAxis() == Direction.Axis.Z
                ? new Direction[] { Direction.WEST, Direction.EAST } : new Direction[] { Direction.NORTH, Direction.SOUTH };
    }

    /**
     * Rim sprite location. When it is null, build draws the frames from the glass sprite itself.
     */
    private final @Nullable Identifier border;
    /**
     * Together with border, decides which layer the pane faces and edges land in.
     */
    private final boolean translucent;

    /**
     * solid and clear become the two render layers. water is merged into the clear layer.
     */
    private record Built(PixelBaker.Quads solid, PixelBaker.Quads clear, PixelBaker.Quads water) {}
    /**
     * Holds every input build reads, so the value equality of the record lets all blocks with the
     * same neighbourhood share one part.
     */
    private record Key(int sides, int joins, int curves, int cuts, boolean wet, int shut) {}
    /**
     * One built part per distinct Key. computeIfAbsent on a ConcurrentHashMap builds at most once
     * per key even when called concurrently.
     */
    private final Map<Key, BlockStateModelPart> cache = new ConcurrentHashMap<>();

    public GlassPanelModel(BlockStateModel original, boolean translucent, @Nullable Identifier border) {
        super(original);
        this.border = border;
        this.translucent = translucent;
    }

    @Override
    public void collectParts(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random,
            List<BlockStateModelPart> parts) {
        // Other blocks using this model render exactly as their delegate does.
        if (!(state.getBlock() instanceof GlassPanelBlock)) {
            super.collectParts(level, pos, state, random, parts);
            return;
        }
        int joins = 0;
        int curves = 0;
        for (int i = 0; i < 4; i++) {
            Direction side = SIDES[i];
            if (!GlassPanelBlock.has(state, side)) {
                continue;
            }
            Direction[] along = along(side);
            // The order matches bit j: 0 and 1 are the pane's low and high ends, 2 is up and 3 is
            // down. A north wall, i = 0, stores its up join at bit 2.
            Direction[] ways = { along[0], along[1], Direction.UP, Direction.DOWN };
            for (int j = 0; j < 4; j++) {
                // A wall always counts as joined to a roof or floor pane in the same block, so no
                // neighbour lookup is needed there.
                if (j >= 2 && GlassPanelBlock.has(state, ways[j])) {
                    joins |= 1 << (i * 4 + j);     // meets this block's own roof or floor
                    continue;
                }
                // The same block beside it, with a pane on the same side, continues the wall. For
                // example, a north wall whose western neighbour also has a north pane sets bit 0.
                BlockState next = level.getBlockState(pos.relative(ways[j]));
                if (next.is(state.getBlock()) && GlassPanelBlock.has(next, side)) {
                    joins |= 1 << (i * 4 + j);
                } else if (j < 2 && GlassArchBlock.endsAt(level, pos.relative(ways[j]), next, side)
                        && Tunnels.panelOf(next.getBlock()) == state.getBlock()) {
                    // A tunnel of the same glass ends against this side.
                    joins |= 1 << (i * 4 + j);
                    // curves marks joins that come from arch or tunnel blocks rather than panes,
                    // and is part of the Key.
                    curves |= 1 << (i * 4 + j);
                } else if (j >= 2 && GlassArchBlock.meets(level, pos.relative(ways[j]), next, side, ways[j])
                        && Tunnels.panelOf(next.getBlock()) == state.getBlock()) {
                    // An arch of the same glass meets this side above or below.
                    joins |= 1 << (i * 4 + j);
                    curves |= 1 << (i * 4 + j);
                }
            }
        }
        // Roof and floor panes join matching panes or flat arch halves around them.
        for (int i = 0; i < 2; i++) {
            Direction side = FLAT[i];
            if (!GlassPanelBlock.has(state, side)) {
                continue;
            }
            for (int j = 0; j < 4; j++) {
                // Unlike walls, roof and floor panes always look at the four horizontal
                // neighbours.
                BlockState next = level.getBlockState(pos.relative(AROUND[j]));
                if (next.is(state.getBlock()) && GlassPanelBlock.has(next, side)) {
                    joins |= 1 << (16 + i * 4 + j);
                } else if (GlassArchBlock.flatTo(next, AROUND[j].getOpposite())
                        && (next.getValue(GlassArchBlock.HALF) == Half.TOP) == (side == Direction.UP)
                        && Tunnels.panelOf(next.getBlock()) == state.getBlock()) {
                    joins |= 1 << (16 + i * 4 + j);
                    curves |= 1 << (16 + i * 4 + j);
                }
            }
        }
        // A dry roof pane with water standing on it gets a water overlay.
        boolean wetOver = GlassPanelBlock.has(state, Direction.UP)
                && !state.getValue(GlassPanelBlock.WATERLOGGED)
                && level.getFluidState(pos.above()).is(FluidTags.WATER);
        // One nibble per side for this block's water and one for the water
        // beyond it, in ninths of a block.
        int cuts = 0;
        for (int i = 0; i < 4; i++) {
            Direction side = SIDES[i];
            if (!GlassPanelBlock.has(state, side)) {
                continue;
            }
            // The low nibble of side i holds this block's own water height, in bits i*8 to i*8+3.
            if (state.getValue(GlassPanelBlock.WATERLOGGED)) {
                cuts |= ninths(level, pos) << (i * 8);
            }
            BlockPos far = pos.relative(side);
            BlockState there = level.getBlockState(far);
            // When the neighbour has a pane facing back at this one, the water beyond is left out
            // of this side's high nibble.
            if (there.getBlock() instanceof GlassPanelBlock && GlassPanelBlock.has(there, side.getOpposite())) {
                continue;     // the pane beside carries the wet face
            }
            // The high nibble, bits i*8+4 to i*8+7, holds the height of water in the next block.
            if (level.getFluidState(far).is(FluidTags.WATER)) {
                cuts |= ninths(level, far) << (i * 8 + 4);
            }
        }
        // Bits 0-3 for the walls, 4-5 for roof and floor.
        int sides = 0;
        // Walls take bits 0 to 3 in SIDES order and roof and floor take bits 4 and 5. build tests
        // bit 4 as 0x10 and bit 5 as 0x20.
        for (int i = 0; i < 4; i++) {
            if (GlassPanelBlock.has(state, SIDES[i])) {
                sides |= 1 << i;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (GlassPanelBlock.has(state, FLAT[i])) {
                sides |= 1 << (4 + i);
            }
        }
        // The shut mask depends on the neighbours' shapes, so it is worked out fresh on every call
        // and kept in the key too.
        parts.add(cache.computeIfAbsent(new Key(sides, joins, curves, cuts, wetOver, shut(level, pos, state)), k -> {
            Built built = build(k.sides(), k.joins(), k.curves(), k.cuts(), k.wet(), k.shut());
            // Solid quads in one layer, glass and water together in the other.
            return ModelParts.layered(built.solid(), both(built.clear(), built.water()), false,
                    delegate.particleMaterial());
        }));
    }

    /**
     * Copies a and then b into a new list, keeping each quad in its bucket: the unculled quads
     * under null and each culled quad under its direction.
     */
    private static PixelBaker.Quads both(PixelBaker.Quads a, PixelBaker.Quads b) {
        PixelBaker.Quads out = new PixelBaker.Quads();
        for (PixelBaker.Quads from : new PixelBaker.Quads[] { a, b }) {
            for (BakedQuad q : from.forSide(null)) {
                out.add(null, q);
            }
            for (Direction d : Direction.values()) {
                for (BakedQuad q : from.forSide(d)) {
                    out.add(d, q);
                }
            }
        }
        return out;
    }

    // One bit per pane edge whose neighbouring face covers it completely.
    private static int shut(BlockAndTintGetter level, BlockPos pos, BlockState state) {
        // One pixel in block units. The boxes here match build's pixel boxes divided by 16.
        double t = 1.0 / 16.0;
        boolean wn = GlassPanelBlock.has(state, Direction.NORTH);
        boolean ws = GlassPanelBlock.has(state, Direction.SOUTH);
        boolean ww = GlassPanelBlock.has(state, Direction.WEST);
        boolean we = GlassPanelBlock.has(state, Direction.EAST);
        int shut = 0;
        for (int i = 0; i < 4; i++) {
            Direction side = SIDES[i];
            if (!GlassPanelBlock.has(state, side)) {
                continue;
            }
            double x0, x1, z0, z1;
            // North and south walls span the full width. East and west walls are shortened by a
            // pixel at each end that a north or south wall covers, the same way as in build.
            if (side.getAxis() == Direction.Axis.Z) {
                x0 = 0; x1 = 1;
                z0 = side == Direction.NORTH ? 0 : 1 - t;
                z1 = z0 + t;
            } else {
                x0 = side == Direction.WEST ? 0 : 1 - t;
                x1 = x0 + t;
                z0 = wn ? t : 0;
                z1 = ws ? 1 - t : 1;
            }
            Direction[] along = along(side);
            Direction[] ways = { along[0], along[1], Direction.UP, Direction.DOWN };
            for (int j = 0; j < 4; j++) {
                // Each wall edge is tested over the full height, 0..1, against the neighbour in
                // that direction.
                if (meetsFace(level, pos, ways[j], x0, 0, z0, x1, 1, z1)) {
                    shut |= 1 << (i * 4 + j);
                }
            }
        }
        // The same for the roof and floor panes' edges.
        for (int i = 0; i < 2; i++) {
            Direction side = FLAT[i];
            if (!GlassPanelBlock.has(state, side)) {
                continue;
            }
            // The roof and floor boxes are inset by the walls present, as they are in build.
            double x0 = ww ? t : 0, x1 = we ? 1 - t : 1;
            double z0 = wn ? t : 0, z1 = ws ? 1 - t : 1;
            double y0 = side == Direction.UP ? 1 - t : 0, y1 = y0 + t;
            for (int j = 0; j < 4; j++) {
                if (meetsFace(level, pos, AROUND[j], x0, y0, z0, x1, y1, z1)) {
                    shut |= 1 << (16 + i * 4 + j);
                }
            }
        }
        return shut;
    }

    // Does the neighbour's face against d fully cover the given box?
    private static boolean meetsFace(BlockAndTintGetter level, BlockPos pos, Direction d,
            double x0, double y0, double z0, double x1, double y1, double z1) {
        BlockPos at = pos.relative(d);
        BlockState next = level.getBlockState(at);
        // Air and invisible blocks never shut an edge, whatever their shape.
        if (next.isAir() || next.getRenderShape() == RenderShape.INVISIBLE) {
            return false;
        }
        // The neighbour's shape on its face that touches this block.
        VoxelShape face = next.getShape(level, at).getFaceShape(d.getOpposite());
        if (face.isEmpty()) {
            return false;
        }
        // Stretch the box across the block along d so only the other two axes
        // are compared.
        switch (d.getAxis()) {
            case X -> { x0 = 0; x1 = 1; }
            case Y -> { y0 = 0; y1 = 1; }
            default -> { z0 = 0; z1 = 1; }
        }
        VoxelShape want = Shapes.box(x0, y0, z0, x1, y1, z1);
        // ONLY_FIRST leaves the part of want that face does not cover, so an empty result means
        // full cover. A neighbour that is a full cube gives a full square face, and the method
        // returns true.
        return !Shapes.joinIsNotEmpty(want, face, BooleanOp.ONLY_FIRST);
    }

    /**
     * Water height in ninths, from 1 to 9. The lower clamp keeps a present height from becoming 0,
     * which cutsFor treats as no water. An own height of 0.5 gives round(4.5) = 5.
     */
    private static int ninths(BlockAndTintGetter level, BlockPos pos) {
        if (level.getFluidState(pos.above()).is(FluidTags.WATER)) {
            return 9;   // water above: the whole face is wet
        }
        return Math.max(1, Math.min(9, Math.round(level.getFluidState(pos).getOwnHeight() * 9)));
    }

    // Height of the water overlay above the top of the block, in pixels.
    private static final float WATER_OFF = 0.16f;
    
    // The cuts on one side's face: up to two waterlines, in pixel space.
    private static float[] cutsFor(int cuts, int i) {
        // a is this block's water and b is the water beyond. Heights of 0 and 9 give no cut
        // because the face is then all dry or all wet. The TreeSet sorts the lines and merges
        // equal ones. For example, a = 5 and b = 9 give a single cut at 5*16/9 ≈ 8.89.
        int a = (cuts >>> (i * 8)) & 0xF;
        int b = (cuts >>> (i * 8 + 4)) & 0xF;
        TreeSet<Float> at = new TreeSet<>();
        for (int k : new int[] { a, b }) {
            if (k > 0 && k < 9) {
                at.add(k * 16f / 9);
            }
        }
        float[] out = new float[at.size()];
        int n = 0;
        for (float f : at) {
            out[n++] = f;
        }
        return out;
    }

    private static final Identifier WATER_OVERLAY =
            Identifier.withDefaultNamespace("block/water_overlay");

    // One face of a panel, cut at the waterlines: each strip samples its own
    // slice of the texture.
    private static void cutFace(PixelBaker.Quads out, float[] cuts, float x0, float z0, float x1, float z1,
            Direction face, TextureAtlasSprite sprite,
            float tx0, float ty0, float tz0, float tx1, float ty1, float tz1) {
        // Walks the cuts in ascending order, adding 16 as the last one, and draws one strip per
        // gap. Each strip's texture y is mapped proportionally into ty0..ty1. With cuts {8.89} and
        // ty 0..16, the strips cover y 0..8.89 and 8.89..16 and sample the matching halves of the
        // texture. A gap of zero height is skipped.
        float prev = 0;
        for (int c = 0; c <= cuts.length; c++) {
            float next = c < cuts.length ? cuts[c] : 16f;
            if (next > prev) {
                float a = ty0 + (ty1 - ty0) * prev / 16f;
                float b = ty0 + (ty1 - ty0) * next / 16f;
                PixelBaker.faceMapped(out, x0, prev, z0, x1, next, z1, face, sprite, -1, tx0, a, tz0, tx1, b, tz1);
            }
            prev = next;
        }
    }

    // A bordered wall pane: the glass on both faces, with 1px rim strips along
    // every edge that isn't joined.
    private void seamless(PixelBaker.Quads clear, PixelBaker.Quads solid, TextureAtlasSprite body,
            TextureAtlasSprite rim, float[] cuts,
                Direction side, boolean acrossX, float x0, float x1, float z0, float z1,
                boolean low, boolean high, boolean up, boolean down) {
            // a0..a1 is the pane's extent along its length. b0..b1 is trimmed by a pixel at each
            // unjoined end, so the top and bottom strips stop where the end strips begin.
            float a0 = acrossX ? x0 : z0, a1 = acrossX ? x1 : z1;
            float b0 = low ? a0 : a0 + 1, b1 = high ? a1 : a1 - 1;
            for (var face : new Direction[] { side, side.getOpposite() }) {
                cutFace(clear, cuts, x0, z0, x1, z1, face, body, x0, 0, z0, x1, 16, z1);
                // The rim strips float just off the glass face.
                float dx = face.getStepX() * RIM_OFF, dz = face.getStepZ() * RIM_OFF;
                // For a face on the X axis, the strip plane is the outer x of the glass moved
                // RIM_OFF outward. Otherwise it spans the glass's full x. z follows the same rule
                // for faces on the Z axis.
                float fx0 = face.getAxis() == Direction.Axis.X ? (face.getStepX() > 0 ? x1 : x0) + dx : x0;
                float fx1 = face.getAxis() == Direction.Axis.X ? fx0 : x1;
                float fz0 = face.getAxis() == Direction.Axis.Z ? (face.getStepZ() > 0 ? z1 : z0) + dz : z0;
                float fz1 = face.getAxis() == Direction.Axis.Z ? fz0 : z1;
                // End strips are one pixel wide and full height. The bottom and top strips are one
                // pixel tall.
                if (!low) strip(solid, rim, face, acrossX, fx0, fx1, fz0, fz1, a0, a0 + 1, 0, 16);
                if (!high) strip(solid, rim, face, acrossX, fx0, fx1, fz0, fz1, a1 - 1, a1, 0, 16);
                if (!down) strip(solid, rim, face, acrossX, fx0, fx1, fz0, fz1, b0, b1, 0, 1);
                if (!up) strip(solid, rim, face, acrossX, fx0, fx1, fz0, fz1, b0, b1, 15, 16);
            }
    }

    // One rim strip on a wall face, spanning s0..s1 along the pane and y0..y1
    // up it.
    private void strip(PixelBaker.Quads out, TextureAtlasSprite sprite, Direction face, boolean acrossX,
            float x0, float x1, float z0, float z1, float s0, float s1, float y0, float y1) {
        // The span s0..s1 along the pane goes into x for panes across X and into z otherwise.
        float gx0 = acrossX ? s0 : x0, gx1 = acrossX ? s1 : x1;
        float gz0 = acrossX ? z0 : s0, gz1 = acrossX ? z1 : s1;
        float tx0 = gx0, tx1 = gx1, tz0 = gz0, tz1 = gz1;
        float ty0 = y0, ty1 = y1;
        // Narrow and tall means vertical. An end strip with s 0..1 and y 0..16 is vertical, while
        // a top strip with s 1..15 and y 15..16 is horizontal.
        boolean vertical = s1 - s0 <= 1 && y1 - y0 > 1;
        if (vertical) {
            // Vertical strips sample the rim's first column, horizontal ones
            // its first row.
            if (acrossX) { tx0 = 0; tx1 = 1; } else { tz0 = 0; tz1 = 1; }
        } else {
            ty0 = 0; ty1 = 1;
        }
        PixelBaker.faceMapped(out, gx0, y0, gz0, gx1, y1, gz1, face, sprite, -1, tx0, ty0, tz0, tx1, ty1, tz1);
    }

    // Plain and tinted glass have no border sprite; the others use one named
    // after their glass.
    public static @Nullable Identifier borderFor(String id) {
        if (id.equals("glass_panel") || id.equals("tinted_glass_panel")) {
            return null;
        }
        // Expects the id to end with "_glass_panel". For example, "x_glass_panel" gives
        // "terrariums:block/glass_panel/x_border".
        String name = id.substring(0, id.length() - "_glass_panel".length());
        return Identifier.fromNamespaceAndPath(TerrariumsMod.MODID, "block/glass_panel/" + name + "_border");
    }

    private Built build(int sides, int joins, int curves, int cuts, boolean wetOver, int shut) {
        // The glass sprite always comes from the delegate's particle material.
        TextureAtlasSprite glass = delegate.particleMaterial().sprite();
        TextureAtlasSprite rim = border == null ? null : Sprites.block(border);
        // Edges use one sprite for every direction: the rim if there is one, the glass otherwise.
        PixelBaker.Sprites tex = rim == null ? d -> glass : d -> rim;
        PixelBaker.Quads solid = new PixelBaker.Quads();
        PixelBaker.Quads clear = new PixelBaker.Quads();
        // Faces go to the solid layer only for unbordered opaque glass; edges
        // go to the translucent layer only for unbordered translucent glass.
        PixelBaker.Quads faces = rim == null && !translucent ? solid : clear;
        // This gives three cases. Bordered glass puts faces in clear and edges in solid.
        // Unbordered opaque glass puts both in solid, and unbordered translucent glass puts both
        // in clear.
        PixelBaker.Quads edges = rim == null && translucent ? clear : solid;
        // Pane thickness in pixels.
        float t = 1;
        boolean north = (sides & 1) != 0, south = (sides & 2) != 0;
        for (int i = 0; i < 4; i++) {
            if ((sides & (1 << i)) == 0) {
                continue;
            }
            Direction side = SIDES[i];
            // Decodes this wall's nibble of joins in the order of ways in collectParts.
            boolean low = (joins & (1 << (i * 4))) != 0;
            boolean high = (joins & (1 << (i * 4 + 1))) != 0;
            boolean up = (joins & (1 << (i * 4 + 2))) != 0;
            boolean down = (joins & (1 << (i * 4 + 3))) != 0;
            boolean acrossX = side.getAxis() == Direction.Axis.Z;
            float x0, x1, z0, z1;
            if (acrossX) {
                x0 = 0; x1 = 16;
                // A north wall occupies z 0..1 and a south wall z 15..16.
                z0 = side == Direction.NORTH ? 0 : 16 - t;
                z1 = z0 + t;
            } else {
                x0 = side == Direction.WEST ? 0 : 16 - t;
                x1 = x0 + t;
                // East and west walls are inset between any north and south walls, so the panes
                // never overlap.
                z0 = north ? t : 0;
                z1 = south ? 16 - t : 16;
            }
            // Waterlines only cut faces drawn in the translucent layer.
            float[] cs = faces == clear ? cutsFor(cuts, i) : new float[0];
            if (rim != null) {
                seamless(clear, solid, glass, rim, cs, side, acrossX, x0, x1, z0, z1, low, high, up, down);
            } else {
                // Squeeze the texture so joined edges skip the glass's
                // one-pixel border.
                float lo = low ? 1 : 0, hi = high ? 15 : 16;
                float ty0 = down ? 1 : 0, ty1 = up ? 15 : 16;
                // Maps the pane's 0..16 into lo..hi. With only the low end joined, lo is 1 and k
                // is 15/16, so x 0..16 samples u 1..16.
                float k = (hi - lo) / 16f;
                float tx0 = x0, tx1 = x1, tz0 = z0, tz1 = z1;
                if (acrossX) { tx0 = lo + x0 * k; tx1 = lo + x1 * k; }
                else { tz0 = lo + z0 * k; tz1 = lo + z1 * k; }
                for (var face : new Direction[] { side, side.getOpposite() }) {
                    cutFace(faces, cs, x0, z0, x1, z1, face, glass, tx0, ty0, tz0, tx1, ty1, tz1);
                }
            }
            // Bit 4 of sides is the roof pane.
            if ((sides & 0x10) != 0) {
                // With a roof pane, the wall's top gets a band reaching past
                // the glass on the outside.
                PixelBaker.Quads frame = rim != null ? solid : edges;
                var band = rim != null ? rim : glass;
                float bx0 = x0, bx1 = x1, bz0 = z0, bz1 = z1;
                switch (side) {
                    case NORTH -> bz0 -= CORNER_LIP;
                    case SOUTH -> bz1 += CORNER_LIP;
                    case WEST -> bx0 -= CORNER_LIP;
                    default -> bx1 += CORNER_LIP;
                }
                // Caps: the band's top and bottom faces.
                float under = 16 - t - RIM_OFF;
                // The caps take their texture across the pane from the box and the other
                // coordinate from the sprite's first pixel, 0..1.
                PixelBaker.faceMapped(frame, bx0, 16, bz0, bx1, 16, bz1, Direction.UP, band, -1, acrossX ? bx0 : 0, 16, acrossX ? 0 : bz0, acrossX ? bx1 : 1, 16, acrossX ? 1 : bz1);
                PixelBaker.faceMapped(frame, bx0, under, bz0, bx1, under, bz1, Direction.DOWN, band, -1, acrossX ? bx0 : 0, under, acrossX ? 0 : bz0, acrossX ? bx1 : 1, under, acrossX ? 1 : bz1);
                // The band's outer face, visible from both sides.
                for (Direction look : new Direction[] { side, side.getOpposite() }) {
                    if (acrossX) {
                        float fz = side == Direction.NORTH ? z0 - RIM_OFF : z1 + RIM_OFF;
                        // The outer face sits RIM_OFF outside the wall and samples the top pixel
                        // row, 15..16, of the band sprite.
                        PixelBaker.faceMapped(frame, x0, under, fz, x1, 16, fz, look, band, -1, x0, 15, fz, x1, 16, fz);
                    } else {
                        float fx = side == Direction.WEST ? x0 - RIM_OFF : x1 + RIM_OFF;
                        PixelBaker.faceMapped(frame, fx, under, z0, fx, 16, z1, look, band, -1, fx, 15, z0, fx, 16, z1);
                    }
                }
            } else {
                // Without a roof pane, an unjoined top gets an edge.
                if (!up) edge(edges, x0, 0, z0, x1, 16, z1, Direction.UP, tex, (shut & (1 << (i * 4 + 2))) != 0);
            }
            // Bit 5 of sides is the floor pane.
            if ((sides & 0x20) != 0) {
                // With a floor pane, the wall's bottom is drawn as glass,
                // inset by the glass's one-pixel border.
                PixelBaker.faceMapped(faces, x0, 0, z0, x1, 16, z1, Direction.DOWN, glass, -1,
                        1 + x0 * 0.875f, 0, 1 + z0 * 0.875f, 1 + x1 * 0.875f, 16, 1 + z1 * 0.875f);
            } else if (!down) {
                edge(edges, x0, 0, z0, x1, 16, z1, Direction.DOWN, tex, (shut & (1 << (i * 4 + 3))) != 0);
            }
            // East and west walls run between the north and south walls, which
            // cover their ends.
            Direction[] ends = along(side);
            // Only an east or west wall can have its ends covered by another wall in this block.
            boolean lowCovered = !acrossX && north;
            boolean highCovered = !acrossX && south;
            if (!low && !lowCovered) {
                // Unjoined, uncovered ends get an edge face pointing along the pane, toward the
                // low or high end.
                edge(edges, x0, 0, z0, x1, 16, z1, ends[0], tex, (shut & (1 << (i * 4))) != 0);
            }
            if (!high && !highCovered) {
                edge(edges, x0, 0, z0, x1, 16, z1, ends[1], tex, (shut & (1 << (i * 4 + 1))) != 0);
            }
        }
        PixelBaker.Quads water = new PixelBaker.Quads();
        for (int i = 0; i < 2; i++) {
            if ((sides & (1 << (4 + i))) == 0) {
                continue;
            }
            // Roof and floor panes fit between the walls present in this block.
            Direction side = FLAT[i];
            // Moves this pane's nibble of joins to bits 0 to 3, in AROUND order: north, south,
            // west, east.
            int bits = joins >>> (16 + i * 4);
            boolean jn = (bits & 1) != 0, js = (bits & 2) != 0;
            boolean jw = (bits & 4) != 0, je = (bits & 8) != 0;
            boolean wn = (sides & 1) != 0, ws = (sides & 2) != 0;
            boolean ww = (sides & 4) != 0, we = (sides & 8) != 0;
            // The insets match the roof and floor box in shut, scaled to pixels.
            float x0 = ww ? t : 0, x1 = we ? 16 - t : 16;
            float z0 = wn ? t : 0, z1 = ws ? 16 - t : 16;
            float y0 = side == Direction.UP ? 16 - t : 0, y1 = y0 + t;
            if (rim != null) {
                // A bordered pane: the glass on both faces, with rim strips
                // floating just off it along every open edge.
                for (var face : FLAT) {
                    // Both the top and the bottom face of the pane are drawn, and each gets its
                    // own rim strips.
                    PixelBaker.faceMapped(clear, x0, y0, z0, x1, y1, z1, face, glass, -1, x0, y0, z0, x1, y1, z1);
                    float fy = face == Direction.UP ? y1 + RIM_OFF : y0 - RIM_OFF;
                    // A rim strip goes only on an edge that has neither a join nor a wall in this
                    // block. Each strip is one pixel wide and samples the sprite's first row or
                    // column.
                    if (!jn && !wn) PixelBaker.faceMapped(solid, x0, fy, z0, x1, fy, z0 + 1, face, rim, -1, x0, fy, 0, x1, fy, 1);
                    if (!js && !ws) PixelBaker.faceMapped(solid, x0, fy, z1 - 1, x1, fy, z1, face, rim, -1, x0, fy, 0, x1, fy, 1);
                    if (!jw && !ww) PixelBaker.faceMapped(solid, x0, fy, z0, x0 + 1, fy, z1, face, rim, -1, 0, fy, z0, 1, fy, z1);
                    if (!je && !we) PixelBaker.faceMapped(solid, x1 - 1, fy, z0, x1, fy, z1, face, rim, -1, 0, fy, z0, 1, fy, z1);
                }
            } else {
                // Squeeze the texture so joined or walled edges skip the
                // glass's one-pixel border.
                float lx = jw || ww ? 1 : 0, hx = je || we ? 15 : 16;
                // With a wall on the west and none on the east, lx is 1 and hx is 16, so x 1..16
                // maps to u ≈ 1.94..16.
                float lz = jn || wn ? 1 : 0, hz = js || ws ? 15 : 16;
                float kx = (hx - lx) / 16, kz = (hz - lz) / 16;
                for (var face : FLAT) {
                    PixelBaker.faceMapped(faces, x0, y0, z0, x1, y1, z1, face, glass, -1,
                            lx + x0 * kx, y0, lz + z0 * kz, lx + x1 * kx, y1, lz + z1 * kz);
                }
            }
            // Edges are skipped where the pane is joined or meets a wall, because those edges meet
            // other glass.
            if (!jn && !wn) edge(edges, x0, y0, z0, x1, y1, z1, Direction.NORTH, tex, (shut & (1 << (16 + i * 4))) != 0);
            if (!js && !ws) edge(edges, x0, y0, z0, x1, y1, z1, Direction.SOUTH, tex, (shut & (1 << (16 + i * 4 + 1))) != 0);
            if (!jw && !ww) edge(edges, x0, y0, z0, x1, y1, z1, Direction.WEST, tex, (shut & (1 << (16 + i * 4 + 2))) != 0);
            if (!je && !we) edge(edges, x0, y0, z0, x1, y1, z1, Direction.EAST, tex, (shut & (1 << (16 + i * 4 + 3))) != 0);
            if (side == Direction.UP && wetOver) {
                // Water standing on the roof, seen from below through the glass.
                var overlay = Sprites.block(WATER_OVERLAY);
                float wy = 16 + WATER_OFF;
                // Only the roof pane, i = 0, draws the overlay. It is a full 16 by 16 face
                // pointing down, placed WATER_OFF above the block top.
                PixelBaker.faceMapped(water, 0, wy, 0, 16, wy, 16, Direction.DOWN, overlay, 0, 0, wy, 0, 16, wy, 16);
            }
        }
        return new Built(solid, clear, water);
    }
}
