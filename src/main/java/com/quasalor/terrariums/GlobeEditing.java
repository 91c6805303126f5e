/*
 * Forwards open requests to the opener that client code installed last. The default opener ignores
 * them, so open does nothing before setOpener is called.
 */
package com.quasalor.terrariums;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;

/**
 * Opens the globe editor from code that does not know how that editor is started.
 *
 * Client code installs the opener; until then opening does nothing.
 */
public final class GlobeEditing {

    private static Consumer<BlockPos> opener = pos -> {};

    private GlobeEditing() {}

    public static void setOpener(Consumer<BlockPos> open) {
        opener = open;
    }

    public static void open(BlockPos global) {
        opener.accept(global);
    }
}
