/*
 * With the natureworkshop mod loaded through standin.mods, set before the start, registration must
 * leave no creative tab in this mod's namespace.
 */
package com.quasalor.terrariums.registry;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsMod;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.core.registries.BuiltInRegistries;
import org.junit.jupiter.api.Test;

class WorkshopTabTest {

    @Test
    void noTabWhenTheWorkshopModIsLoaded() {
        System.setProperty("standin.mods", "stubs/mods/natureworkshop");
        StandInHost.start();
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream().noneMatch(id -> id.getNamespace().equals(TerrariumsMod.MODID)));
    }
}
