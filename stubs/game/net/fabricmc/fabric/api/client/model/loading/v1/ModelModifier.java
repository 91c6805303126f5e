// Stands in for the loader API's model modifier hooks: the one run on each baked block state model.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

public final class ModelModifier {
    @FunctionalInterface
    public interface AfterBakeBlock {
        BlockStateModel modifyModelAfterBake(BlockStateModel model, Context context);

        interface Context {
            BlockState state();
        }
    }
}
