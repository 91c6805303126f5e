package com.quasalor.terrariums.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsConfig;
import com.quasalor.terrariums.block.TankBlockEntity;
import com.quasalor.terrariums.client.render.BackdropRenderer;
import com.quasalor.terrariums.mixin.ScreenRenderablesAccessor;
import com.quasalor.terrariums.net.TerrariumsNetwork;
import com.quasalor.terrariums.platform.ClientPacketDistributor;
import com.quasalor.terrariums.registry.ModBlocks;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.renderer.state.gui.GuiTextRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// A tank used with an empty hand opens its options through the open payload; the screen's
// edits go back as payloads and the server applies them to the tank's block entity.
class TankOptionsFlowTest {

    static final Minecraft MC = Minecraft.getInstance();
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        StandInHost.start();
        level = StandInHost.server().overworld();
        player = StandInHost.server().spawnPlayer("Keeper", level, new BlockPos(0, 64, 0));
        // The true flag connects as the local client, unlike the remote connection in the config
        // screen test.
        MC.connect(player, true);
    }

    @AfterEach
    void reset() {
        TerrariumsConfig.DISABLE_MANAGER_SCREEN.set(false);
        player.setShiftKeyDown(false);
        MC.setScreen(null);
    }

    /**
     * The cast assumes that every id used here places a block whose block entity is a
     * TankBlockEntity.
     */
    static TankBlockEntity tank(String id, BlockPos pos) {
        level.setBlockAndUpdate(pos, ModBlocks.BLOCKS.get(id).defaultBlockState());
        return (TankBlockEntity) level.getBlockEntity(pos);
    }

    static void use(BlockPos pos) {
        // Simulates a click at the top face's centre, one block up with side UP, holding nothing
        // in the main hand.
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false));
    }

    static AbstractWidget widget(String label) {
        // The first renderable whose label contains the text wins, so a shorter label can match a
        // longer one.
        for (Renderable r : ((ScreenRenderablesAccessor) MC.screen).terrariums$renderables())
            if (r instanceof AbstractWidget w && w.getMessage().getString().contains(label)) return w;
        throw new AssertionError("no widget " + label + " on " + MC.screen);
    }

    static void click(String label) {
        AbstractWidget w = widget(label);
        float s = ((FixedScaleScreen) MC.screen).uiScale();
        // Widget centre in canvas units times the screen scale gives the window point for the
        // click.
        MC.click((w.getX() + w.getWidth() / 2.0) * s, (w.getY() + w.getHeight() / 2.0) * s);
    }

    @Test
    void emptyHandUseOpensSafetyAndOnlyDoneStoresCareAndJoin() {
        BlockPos pos = new BlockPos(2, 64, 2);
        TankBlockEntity tank = tank("terrarium", pos);
        // Both rounds make the same three toggles. The second round still opens with care air Off,
        // so Cancel sent nothing and only Done's round is stored.
        for (String close : new String[] {"Cancel", "Done"}) {
            use(pos);
            assertEquals("Tank Options", assertInstanceOf(TankOptionsScreen.class, MC.screen).getTitle().getString());
            assertEquals("Air for creatures: Off", widget("Air for creatures").getMessage().getString());
            click("Air for creatures");
            click("Visitor safety");
            click("Joins neighbours");
            assertEquals("Joins neighbours: Off", widget("Joins neighbours").getMessage().getString());
            click(close);
            assertNull(MC.screen);
        }
        assertEquals(5, tank.care());
        // The state after Done: care 5 and the tank left alone rather than joining.
        assertTrue(tank.alone());
    }

    @Test
    void nanoTankJoinButtonIsInactiveAndSetAloneChangesNothing() {
        BlockPos pos = new BlockPos(4, 64, 2);
        TankBlockEntity tank = tank("nano_terrarium", pos);
        use(pos);
        assertFalse(widget("Joins neighbours").active);
        // The nano tank refuses SetAlone sent directly, yet SetCare still applies to it.
        ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetAlone(pos, true));
        assertFalse(tank.alone());
        ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetCare(pos, 2));
        assertEquals(2, tank.care());
    }

    @Test
    void sneakUsePicksABackdropThroughThePickerAndClearEmptiesIt() {
        BlockPos pos = new BlockPos(6, 64, 2);
        TankBlockEntity tank = tank("aquarium", pos);
        // Sneaking while using the tank opens the backdrop screen instead of the options.
        player.setShiftKeyDown(true);
        use(pos);
        assertEquals("Backdrop", MC.screen.getTitle().getString());
        // Clear is inactive while no backdrop is set.
        assertFalse(widget("Clear").active);
        click("Backdrop: None");
        assertInstanceOf(BlockTexturePickerScreen.class, MC.screen);
        MC.type("torch");
        click("Done");
        assertInstanceOf(BlockTexturePickerScreen.class, MC.screen);
        // A torch is refused: the picker stays open and draws the refusal text.
        assertTrue(MC.frame(0, 0).recorded().stream()
                .anyMatch(d -> d instanceof GuiTextRenderState t && t.text().equals("That block cannot be used.")));
        click("Block id");
        // Key 259 is GLFW's backspace; five presses erase "torch" before "stone" is typed.
        for (int i = 0; i < 5; i++) MC.key(259);
        MC.type("stone");
        click("Done");
        assertInstanceOf(TankOptionsScreen.class, MC.screen);
        widget("Backdrop: Stone");
        // After a block is picked the back wall is ticked and active.
        assertTrue(widget("\u2714 Back").active);
        click("Done");
        // The back wall's bit follows the player's facing, so the stored walls equal that one bit.
        int back = BackdropRenderer.bit(MC.player.getDirection());
        assertEquals("minecraft:stone", tank.backdrop());
        assertEquals(back, tank.walls());

        use(pos);
        click("Top");
        click("Cancel");
        // Toggling Top and then cancelling leaves the stored walls unchanged.
        assertEquals(back, tank.walls());
        use(pos);
        click("Clear");
        // After Clear the wall toggles go inactive, and Done stores an empty backdrop with no
        // walls.
        assertFalse(widget("Top").active);
        click("Done");
        assertEquals("", tank.backdrop());
        assertEquals(0, tank.walls());
    }

    @Test
    void serverRefusesUnusableBackdropsAndIgnoresPositionsWithoutATank() {
        BlockPos pos = new BlockPos(8, 64, 2);
        TankBlockEntity tank = tank("terrarium", pos);
        // "stone" without a namespace is stored as minecraft:stone with walls 1 | 16 = 17; the
        // torch payload after it changes nothing.
        ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetBackdrop(pos, "stone", 1 | 16));
        ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetBackdrop(pos, "torch", 2));
        assertEquals("minecraft:stone", tank.backdrop());
        assertEquals(17, tank.walls());
        // A blank id clears the backdrop and zeroes the walls, even though 4 was sent.
        ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetBackdrop(pos, " ", 4));
        assertEquals("", tank.backdrop());
        assertEquals(0, tank.walls());
        ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetCare(pos.above(), 7));
        // SetCare at a position with no tank creates no block entity there.
        assertNull(level.getBlockEntity(pos.above()));
    }

    @Test
    void disabledManagerOpensNothingAndRefusesPayloads() {
        BlockPos pos = new BlockPos(10, 64, 2);
        TankBlockEntity tank = tank("terrarium", pos);
        TerrariumsConfig.DISABLE_MANAGER_SCREEN.set(true);
        // With the manager disabled, neither using the tank nor calling openOptions directly opens
        // a screen.
        use(pos);
        TerrariumsNetwork.openOptions(player, pos);
        assertNull(MC.screen);
        ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetCare(pos, 7));
        ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetAlone(pos, true));
        ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetBackdrop(pos, "stone", 1));
        // All three payloads were ignored, so the values stay at a new tank's 0, false and empty
        // backdrop.
        assertEquals(0, tank.care());
        assertFalse(tank.alone());
        assertEquals("", tank.backdrop());
    }
}
