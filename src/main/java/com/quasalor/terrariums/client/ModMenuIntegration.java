/*
 * The mod list entrypoint (modmenu in fabric.mod.json): hands over the settings screen, opened over
 * the mod list and returning to it on close.
 */
package com.quasalor.terrariums.client;

import com.quasalor.terrariums.client.screen.TerrariumsConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new TerrariumsConfigScreen(parent);
    }
}
