/*
 * Places glass panels in the connected client level and collects their quads from the game's
 * block-part collection. The tests then judge which frame edges were drawn by geometry and sprite.
 * xEdges counts X-facing quads whose first position value is 0 or 1, so a zero count on a side
 * means that edge was joined away. Each test builds at y 100 in its own x range, so blocks placed
 * by one test do not sit beside another test's panel. Setup reuses GhostLevelTest.connected only
 * to start the host and connect.
 */
package com.quasalor.terrariums.client.render;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.registry.ModBlocks;
import com.quasalor.terrariums.tunnel.GlassArchBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Panels are meshed through the game's model manager: the client start's hook installs the model.
class GlassPanelModelTest {
    /**
     * The client level the tests place into and mesh from, taken after the connection is made.
     */
    static ClientLevel level;

    @BeforeAll
    static void connect() {
        // Called only for its side effect of starting the host and connecting; the returned ghost
        // level is ignored.
        GhostLevelTest.connected();
        level = Minecraft.getInstance().level;
    }

    /**
     * Only NORTH and UP are set; every other connection property keeps the block's default.
     */
    static BlockState panel(String id, boolean north, boolean up) {
        return ModBlocks.BLOCKS.get(id).defaultBlockState()
                .setValue(BlockStateProperties.NORTH, north).setValue(BlockStateProperties.UP, up);
    }

    /**
     * With no layers given every section layer is searched. For each part, both the unculled list
     * (null side) and the list for each of the six directions are gathered.
     */
    static List<BakedQuad> quads(BlockPos pos, ChunkSectionLayer... layers) {
        List<BakedQuad> out = new ArrayList<>();
        for (BlockStateModelPart part : Minecraft.getInstance().levelExtractor.collectBlockParts(level, pos)) {
            for (ChunkSectionLayer layer : layers.length == 0 ? ChunkSectionLayer.values() : layers) {
                out.addAll(part.getQuads(null, layer));
                for (Direction d : Direction.values()) out.addAll(part.getQuads(d, layer));
            }
        }
        return out;
    }

    // Edge quads lying on the block's x = at plane.
    static long xEdges(List<BakedQuad> quads, float at) {
        // The first position value is compared with exact float equality, so only quads placed
        // exactly on the 0 or 1 plane count.
        return quads.stream().filter(q -> q.direction().getAxis() == Direction.Axis.X && q.positions()[0] == at).count();
    }

    @Test
    void aRowJoinsItsInnerEdgesAndALonePanelHasAllEdges() {
        // Three panels in a row along x, so the middle one has a neighbour on both sides.
        for (int x = 0; x < 3; x++) level.setBlockAndUpdate(new BlockPos(x, 100, 0), panel("glass_panel", true, false));
        List<BakedQuad> middle = quads(new BlockPos(1, 100, 0));
        // The middle panel draws no edge on either x side, since both neighbours are panels.
        assertEquals(0, xEdges(middle, 0) + xEdges(middle, 1));
        List<BakedQuad> end = quads(new BlockPos(0, 100, 0));
        // The end panel at x = 0 keeps its outer (x = 0) edge and joins only on the x = 1 side
        // toward its neighbour.
        assertTrue(xEdges(end, 0) > 0);
        assertEquals(0, xEdges(end, 1));

        BlockPos lone = new BlockPos(10, 100, 0);
        level.setBlockAndUpdate(lone, panel("glass_panel", true, false));
        List<BakedQuad> all = quads(lone);
        assertTrue(xEdges(all, 0) > 0 && xEdges(all, 1) > 0);
        // The lone panel also keeps a down-facing edge on its y = 0 plane, checked through the
        // second position value.
        assertTrue(all.stream().anyMatch(q -> q.direction() == Direction.DOWN && q.positions()[1] == 0));
    }

    @Test
    void aPanelJoinsAnArchOfItsGlass() {
        BlockPos pos = new BlockPos(20, 100, 0);
        level.setBlockAndUpdate(pos, panel("glass_panel", true, false));
        BlockState arch = BuiltInRegistries.BLOCK.getValue(TerrariumsMod.id("glass_arch")).defaultBlockState()
                .setValue(GlassArchBlock.FACING, Direction.NORTH);
        // The arch goes on the east side, so the panel's x = 1 edge joins it while x = 0 keeps its
        // frame.
        level.setBlockAndUpdate(pos.east(), arch);
        List<BakedQuad> quads = quads(pos);
        assertEquals(0, xEdges(quads, 1));
        assertTrue(xEdges(quads, 0) > 0);
    }

    @Test
    void aStainedPanelTakesItsFrameFromItsBorderSprite() {
        BlockPos pos = new BlockPos(30, 100, 0);
        level.setBlockAndUpdate(pos, panel("red_stained_glass_panel", true, false));
        Identifier border = TerrariumsMod.id("block/glass_panel/red_stained_border");
        List<BakedQuad> solid = quads(pos, ChunkSectionLayer.SOLID);
        assertTrue(xEdges(solid, 0) > 0);
        // Every solid-layer quad uses the border sprite, and none of the translucent ones do, so
        // frame and pane are split by layer.
        assertTrue(solid.stream().allMatch(q -> q.sprite().name().equals(border)));
        assertTrue(quads(pos, ChunkSectionLayer.TRANSLUCENT).stream().noneMatch(q -> q.sprite().name().equals(border)));
    }

    @Test
    void aRoofPaneUnderWaterGetsTheWaterOverlay() {
        Identifier overlay = Identifier.withDefaultNamespace("block/water_overlay");
        BlockPos pos = new BlockPos(40, 100, 0);
        // A roof pane: UP set, NORTH clear. With nothing above it no quad uses the water overlay.
        level.setBlockAndUpdate(pos, panel("glass_panel", false, true));
        assertTrue(quads(pos).stream().noneMatch(q -> q.sprite().name().equals(overlay)));
        // Water placed directly above adds a down-facing overlay quad on the translucent layer.
        level.setBlockAndUpdate(pos.above(), Blocks.WATER.defaultBlockState());
        assertTrue(quads(pos, ChunkSectionLayer.TRANSLUCENT).stream()
                .anyMatch(q -> q.sprite().name().equals(overlay) && q.direction() == Direction.DOWN));
    }
}
