/*
 * Forwards a tank core position to the plate editor opener that client code installed; until one
 * is set, the default opener drops the call.
 */
package com.quasalor.terrariums;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;

/** Same shape as {@link GlobeEditing}: client code installs the opener, others call it. */
public final class PlateEditing {

    private static Consumer<BlockPos> opener = pos -> {};

    private PlateEditing() {}

    public static void setOpener(Consumer<BlockPos> open) {
        opener = open;
    }

    public static void open(BlockPos core) {
        opener.accept(core);
    }
}
