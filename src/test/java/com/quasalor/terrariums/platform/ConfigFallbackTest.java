/*
 * Checks what the config getters give when no spec has been registered: reading the raw
 * MAX_TANK_MEMBERS value throws IllegalStateException, while each named getter returns a fixed
 * fallback, 64 tank members, 16 for both interior sizes, 18 and 40 for the two client distances,
 * true for hiding the glass outline and false for every other flag.
 */
package com.quasalor.terrariums.platform;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsClientConfig;
import com.quasalor.terrariums.TerrariumsConfig;

import org.junit.jupiter.api.Test;

// No start in this JVM: neither spec is registered, so every getter gives its fallback.
class ConfigFallbackTest {

    @Test
    void gettersFallBackBeforeRegistration() {
        assertThrows(IllegalStateException.class, TerrariumsConfig.MAX_TANK_MEMBERS::get);
        assertFalse(TerrariumsConfig.managerDisabled());
        assertFalse(TerrariumsConfig.terrainGenerationDisabled());
        assertFalse(TerrariumsConfig.sneakToLeaveDisabled());
        assertFalse(TerrariumsConfig.messagesDisabled());
        assertEquals(64, TerrariumsConfig.maxTankMembers());
        assertEquals(16, TerrariumsConfig.maxInteriorSize());
        assertEquals(16, TerrariumsConfig.defaultInteriorSize());
        assertEquals(18, TerrariumsClientConfig.terrainDistance());
        assertEquals(40, TerrariumsClientConfig.interiorDistance());
        assertTrue(TerrariumsClientConfig.hideGlassOutline());
        assertFalse(TerrariumsClientConfig.hideOtherGlassOutline());
    }
}
