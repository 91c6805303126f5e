/*
 * Places the mod's blocks by having a server player use their items against a stone wall, then
 * checks what results: tank apertures and interior insets, tank block entity data through save,
 * reload and the client update tag, glass panel panes and waterlogging, and arch placement with
 * its pane-meeting tests. One level and one player, set up once in start, are shared by all tests,
 * and each test builds at its own positions so blocks do not collide.
 */
package com.quasalor.terrariums.block;

import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TankShapes;
import com.quasalor.terrariums.TankShapes.Aperture;
import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.tunnel.GlassArchBlock;
import com.quasalor.terrariums.tunnel.Tunnels;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlacedBlocksTest {

    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        StandInHost.start();
        level = StandInHost.server().overworld();
        player = StandInHost.server().spawnPlayer("builder", level, new BlockPos(0, 70, 0));
        // With yaw 180 the placement context's horizontal direction is north, which the arch test
        // relies on for FACING.
        player.setYRot(180); // facing north
        // A stone wall spanning x -8 to 7, y 64 to 66, at z 0: tanks are placed on its top at y
        // 67, while panels and arches go against its south face at z 1.
        for (int x = -8; x < 8; x++) {
            for (int y = 64; y < 67; y++) level.setBlockAndUpdate(new BlockPos(x, y, 0), Blocks.STONE.defaultBlockState());
        }
    }

    static Block block(String id) {
        return BuiltInRegistries.BLOCK.getValue(TerrariumsMod.id(id));
    }

    // Uses one item of that block on a face of clicked, at height y inside it.
    static void use(String id, BlockPos clicked, Direction face, double y) {
        ItemStack stack = new ItemStack(block(id));
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit point lies on the clicked face, shifted half a block along the face's x and z
        // step, at the given height: clicked (0,64,0), SOUTH, 0.5 gives (0.5, 64.5, 1.0).
        Vec3 at = new Vec3(clicked.getX() + 0.5 + face.getStepX() * 0.5, clicked.getY() + y, clicked.getZ() + 0.5 + face.getStepZ() * 0.5);
        // Goes through normal item use, so the block's own placement logic decides the state just
        // as in play.
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(at, face, clicked, false));
    }

    static BlockState placed(String id, BlockPos on) {
        // Clicking the top face at height 1 places the block above on; the id is the failure
        // message.
        use(id, on, UP, 1);
        BlockState state = level.getBlockState(on.above());
        assertTrue(state.is(block(id)), id);
        return state;
    }

    /**
     * Arguments follow Aperture's own order: side, top, tray, sideZ.
     */
    static void assertAperture(float side, float top, float tray, float sideZ, Aperture a) {
        assertEquals(new Aperture(side, top, tray, sideZ), a);
    }

    @Test
    void placedTanksGiveTheirShapes() {
        BlockState beam = placed("terrarium_beam", new BlockPos(-8, 66, 0));
        assertAperture(2f, 2f, 3f, 2f, TankShapes.aperture(beam));
        // The interior inset keeps the beam's side and top values but has a tray of 0.25 instead
        // of 3.
        assertAperture(2f, 2f, 0.25f, 2f, TankShapes.interiorInset(beam));
        BlockState cylinder = placed("aquarium_cylinder", new BlockPos(-7, 66, 0));
        assertAperture(0f, 1.5f, 2f, 0f, TankShapes.aperture(cylinder));
        assertAperture(0f, 1.5f, 0.25f, 0f, TankShapes.interiorInset(cylinder));
        BlockState bowfront = placed("aquarium_bowfront", new BlockPos(-6, 66, 0));
        // The bowfront's inset comes straight from its form's apertureInsets array, read in
        // Aperture's order.
        float[] i = TankForm.BOWFRONT.apertureInsets();
        assertAperture(i[0], i[1], i[2], i[3], TankShapes.interiorInset(bowfront));
        assertAperture(1.75f, 1.75f, 2.75f, 1.75f, TankShapes.aperture(bowfront));
        for (String id : new String[] { "terrarium", "nano_aquarium" }) {
            // id.length() - 10 puts "terrarium" at x -1 and "nano_aquarium" at x 3, clear of the
            // other tanks; both plain tanks must give identical numbers.
            BlockState plain = placed(id, new BlockPos(id.length() - 10, 66, 0));
            assertAperture(1.75f, 1.75f, 2.75f, 1.75f, TankShapes.aperture(plain));
            assertAperture(0.016f, 0.016f, 0.016f, 0.016f, TankShapes.interiorInset(plain));
        }
    }

    @Test
    void tankDataSurvivesSaveAndLoad() {
        BlockPos pos = new BlockPos(0, 67, 0);
        placed("aquarium", pos.below());
        TankBlockEntity tank = (TankBlockEntity) level.getBlockEntity(pos);
        tank.setCare(5);
        tank.setAlone(true);
        tank.setBackdrop("minecraft:stone", 17);
        CompoundTag data = new CompoundTag();
        data.putString("CustomName", "Nemo");
        tank.addCreature(EntityType.COD, data);
        // A creature with null data is accepted.
        tank.addCreature(EntityType.PIG, null);
        // saved is the full server-side save; client is a separate block entity loaded from the
        // update tag, as a client would receive it.
        CompoundTag saved = tank.saveWithoutMetadata(level.registryAccess());
        TankBlockEntity client = new TankBlockEntity(pos, tank.getBlockState());
        client.loadWithComponents(tank.getUpdateTag(level.registryAccess()), level.registryAccess());

        // Removing the block and placing it again yields a new block entity, so loading saved into
        // it shows the data survives a real reload.
        level.removeBlock(pos, false);
        placed("aquarium", pos.below());
        TankBlockEntity fresh = (TankBlockEntity) level.getBlockEntity(pos);
        fresh.loadWithComponents(saved, level.registryAccess());
        // Both copies must save back exactly the same tag, so the update tag carries everything
        // the full save does.
        assertEquals(saved, fresh.saveWithoutMetadata(level.registryAccess()));
        assertEquals(saved, client.saveWithoutMetadata(level.registryAccess()));
        assertTrue(fresh.care() == 5 && fresh.alone() && fresh.walls() == 17 && fresh.backdrop().equals("minecraft:stone"));
        assertEquals("minecraft:cod", fresh.creatures().get(0).type().toString());
        assertEquals(data, fresh.creatures().get(0).data());
    }

    @Test
    void glassPanelsPlaceThePanesThePanelModelJoinsOn() {
        // Side by side and stacked walls against the stone row: each gets the pane touching it.
        use("glass_panel", new BlockPos(0, 64, 0), SOUTH, 0.5);
        // The second panel sits beside the first and the third is stacked on it.
        use("glass_panel", new BlockPos(1, 64, 0), SOUTH, 0.5);
        use("glass_panel", new BlockPos(0, 65, 0), SOUTH, 0.5);
        // a is the plain panel; each placed state must be that block with only a NORTH pane, the
        // side that touches the stone.
        BlockState a = level.getBlockState(new BlockPos(0, 64, 1));
        for (BlockPos p : new BlockPos[] { new BlockPos(0, 64, 1), new BlockPos(1, 64, 1), new BlockPos(0, 65, 1) }) {
            BlockState s = level.getBlockState(p);
            assertTrue(s.is(a.getBlock()) && GlassPanelBlock.has(s, NORTH));
            assertFalse(GlassPanelBlock.has(s, SOUTH) || GlassPanelBlock.has(s, UP) || GlassPanelBlock.has(s, EAST));
        }
        // Placed in air, so it is not waterlogged.
        assertFalse(a.getValue(GlassPanelBlock.WATERLOGGED));

        // The same panel used on a standing one adds the clicked side: a roof pane.
        use("glass_panel", new BlockPos(0, 65, 1), UP, 1);
        // Using the item on the top of the standing panel adds an UP pane to that same block
        // instead of placing a new one.
        BlockState roofed = level.getBlockState(new BlockPos(0, 65, 1));
        assertTrue(GlassPanelBlock.has(roofed, UP) && GlassPanelBlock.has(roofed, NORTH));
        // On a side it already has, it goes into the next block.
        use("glass_panel", new BlockPos(0, 65, 1), UP, 1);
        // UP is already present, so the second use places a new panel above it, whose pane is on
        // its DOWN side, facing the clicked block.
        assertTrue(GlassPanelBlock.has(level.getBlockState(new BlockPos(0, 66, 1)), DOWN));

        // Placed into water it holds that water.
        BlockPos wet = new BlockPos(3, 64, 1);
        // A water block is set first; the panel placed into it becomes waterlogged and the fluid
        // stays.
        level.setBlockAndUpdate(wet, Blocks.WATER.defaultBlockState());
        use("glass_panel", new BlockPos(3, 64, 0), SOUTH, 0.5);
        assertTrue(level.getBlockState(wet).getValue(GlassPanelBlock.WATERLOGGED));
        assertFalse(level.getFluidState(wet).isEmpty());
    }

    @Test
    void archesPlaceLikeStairsAndMeetPanes() {
        // Facing north: the wall stands north. Clicked low: BOTTOM, high: TOP.
        BlockPos low = new BlockPos(5, 64, 1), high = new BlockPos(5, 65, 1);
        // On the SOUTH face, a click at 0.25 height is below the middle, giving BOTTOM; at 0.75 it
        // is above 0.5, giving TOP.
        use("glass_arch", new BlockPos(5, 64, 0), SOUTH, 0.25);
        use("glass_arch", new BlockPos(5, 65, 0), SOUTH, 0.75);
        BlockState bottom = level.getBlockState(low), top = level.getBlockState(high);
        assertEquals(NORTH, bottom.getValue(GlassArchBlock.FACING));
        assertEquals(Half.BOTTOM, bottom.getValue(GlassArchBlock.HALF));
        assertEquals(Half.TOP, top.getValue(GlassArchBlock.HALF));

        assertTrue(GlassArchBlock.endsAt(level, low, bottom, NORTH));
        // The TOP arch meets a wall below it going UP; the BOTTOM arch fails with UP but passes
        // with DOWN.
        assertTrue(GlassArchBlock.meets(level, high, top, NORTH, UP));
        assertFalse(GlassArchBlock.meets(level, low, bottom, NORTH, UP));
        assertTrue(GlassArchBlock.meets(level, low, bottom, NORTH, DOWN));
        // FACING is NORTH, so the flat edge points SOUTH.
        assertTrue(GlassArchBlock.flatTo(top, SOUTH));
        assertFalse(GlassArchBlock.flatTo(top, NORTH));
        BlockState stone = Blocks.STONE.defaultBlockState();
        // Each test checks instanceof before reading properties, so stone yields false without
        // reading a FACING it does not have.
        assertFalse(GlassArchBlock.endsAt(level, low, stone, NORTH) || GlassArchBlock.flatTo(stone, SOUTH)
                || GlassArchBlock.meets(level, low, stone, NORTH, UP));

        // A wall panel beside the arch is of its glass.
        use("glass_panel", new BlockPos(4, 64, 0), SOUTH, 0.5);
        // The panel at (4,64,1) sits west of the low arch; panelOf of the plain glass_arch returns
        // that same glass_panel block.
        assertSame(level.getBlockState(low.relative(WEST)).getBlock(), Tunnels.panelOf(bottom.getBlock()));
    }
}
