/*
 * Stands in for the optional biome paint mod's main entrypoint; PaletteTints finds the paint store
 * from this class's package.
 */
package org.example.biomepalette;

import net.fabricmc.api.ModInitializer;

public final class PaletteMod implements ModInitializer {

    @Override
    public void onInitialize() {}
}
