// Stand-in for the mod list's entrypoint interface: a mod hands it the factory of its config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() { return parent -> null; }
}
