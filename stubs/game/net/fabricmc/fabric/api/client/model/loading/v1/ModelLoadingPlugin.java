// Stands in for the loader API's model loading plugin: plugins are initialised when the game first
// bakes block models and can then replace each block state's baked model.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.resources.model.ModelManager;

@FunctionalInterface
public interface ModelLoadingPlugin {
    void initialize(Context context);

    static void register(ModelLoadingPlugin plugin) {
        ModelManager.PLUGINS.add(plugin);
    }

    interface Context {
        Event<ModelModifier.AfterBakeBlock> modifyBlockModelAfterBake();
    }
}
