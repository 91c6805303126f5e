/*
 * The first commit's small shared parts: notices, editor openers, glass and rim styles, tank
 * shapes, block texture choice and the once-per-place debug log.
 */
package com.quasalor.terrariums;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommonPartsTest {

    static ServerPlayer player;

    @BeforeAll
    static void boot() {
        // Set before the host starts so the simple logger already reads debug level for
        // TerrariumsLog when it is created; the debugOnce test reads those lines from System.err.
        System.setProperty("org.slf4j.simpleLogger.log.com.quasalor.terrariums.TerrariumsLog", "debug");
        StandInHost.start();
        MinecraftServer server = StandInHost.server();
        // One player in the overworld at the origin, shared by the tests that need one.
        player = server.spawnPlayer("tester", server.overworld(), BlockPos.ZERO);
    }

    /**
     * Flattens each component to plain text so message lists compare as strings.
     */
    static List<String> texts(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void noticesGoToChatOrActionBarAndSkipANullPlayer() {
        Notices.tell(player, Component.literal("a"), false);
        Notices.show(player, Component.literal("b"), true);
        // The null-player calls must neither throw nor record anything, so each list holds only
        // the one message sent to the real player.
        Notices.tell(null, Component.literal("x"), false);
        Notices.show(null, Component.literal("x"), true);
        assertEquals(List.of("a"), texts(player.systemMessages));
        assertEquals(List.of("b"), texts(player.overlayMessages));
    }

    @Test
    void editorOpenersForwardToTheLastInstalledOpener() {
        List<String> opened = new ArrayList<>();
        // This opener is replaced by the next one, so "old" must never appear; the globe and plate
        // openers are kept separately.
        GlobeEditing.setOpener(pos -> opened.add("old"));
        GlobeEditing.setOpener(pos -> opened.add("globe " + pos.getX()));
        PlateEditing.setOpener(pos -> opened.add("plate " + pos.getX()));
        GlobeEditing.open(new BlockPos(1, 0, 0));
        PlateEditing.open(new BlockPos(2, 0, 0));
        assertEquals(List.of("globe 1", "plate 2"), opened);
    }

    @Test
    void glassAndRimStylesClampBadIndicesToTheFirstStyle() {
        // Index 15 is a real glass style, -1 falls back to index 0, and count() is one past the
        // last index, so it also falls back to the clear key.
        assertEquals(Identifier.parse("terrariums:block/glass/observatory"), TankGlass.texture(15));
        assertEquals(TankGlass.texture(0), TankGlass.texture(-1));
        assertEquals("glass.terrariums.clear", TankGlass.key(TankGlass.count()));
        // 23 is a valid rim index; 99 is out of range and falls back to the steel key.
        assertEquals(Identifier.parse("terrariums:block/rim/wardian"), TankRims.texture(23));
        assertEquals("rim.terrariums.steel", TankRims.key(99));
    }

    @Test
    void rimShapesMapToMaterialSlots() {
        assertFalse(TankRims.isShape(15));
        assertTrue(TankRims.isShape(16));
        assertFalse(TankRims.isShape(-3));
        // Rim 21 uses material slot 2 and out-of-range 100 uses slot 0; the loop checks that every
        // rim maps to a slot below materialCount.
        assertEquals(2, TankRims.materialStyle(21));
        assertEquals(0, TankRims.materialStyle(100));
        for (int i = 0; i < TankRims.count(); i++) assertTrue(TankRims.materialStyle(i) < TankRims.materialCount());
    }

    @Test
    void tankShapesResolveIdsAndBlockIds() {
        assertSame(TankShape.CYLINDER, TankShape.byId("cylinder"));
        // A null id falls back to BEAMED.
        assertSame(TankShape.BEAMED, TankShape.byId(null));
        assertEquals("beam", TankShape.BEAMED.blockId());
        assertEquals("cylinder", TankShape.CYLINDER.blockId());
    }

    @Test
    void onlyFullModelBlocksWithItemsAreOfferedAsTextures() {
        // A bare path gains the minecraft namespace; non-full blocks, blocks without items,
        // unknown ids and malformed ids give null, while blank or null input gives an empty
        // string.
        assertEquals("minecraft:stone", BlockTextureSelection.normalize("stone"));
        assertNull(BlockTextureSelection.normalize("torch"));
        assertNull(BlockTextureSelection.normalize("glass_pane"));
        assertNull(BlockTextureSelection.normalize("air"));
        assertNull(BlockTextureSelection.normalize("barrier"));
        assertNull(BlockTextureSelection.normalize("no_such_block"));
        assertNull(BlockTextureSelection.normalize("Not An Id!"));
        assertEquals("", BlockTextureSelection.normalize("  "));
        assertEquals("", BlockTextureSelection.normalize(null));
        assertFalse(BlockTextureSelection.selectable(null));
    }

    @Test
    void debugOnceLogsEachCallingPlaceOnce() {
        // System.err is captured and restored in finally so a failure here cannot leave the stream
        // redirected for other tests.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            // All three loop calls share one calling place and the fourth is another, so two log
            // entries are expected; split with limit -1 returns one more part than matches, so 2
            // matches give 3 parts, minus 1.
            for (int i = 0; i < 3; i++) TerrariumsLog.debugOnce(new IllegalStateException("first"));
            TerrariumsLog.debugOnce(new IllegalStateException("second"));
        } finally {
            System.setErr(err);
        }
        String log = out.toString();
        assertEquals(2, log.split("worked around a problem at", -1).length - 1, log);
        // The log line names the calling method, followed by its line number after the colon.
        assertTrue(log.contains("CommonPartsTest.debugOnceLogsEachCallingPlaceOnce:"), log);
    }
}
