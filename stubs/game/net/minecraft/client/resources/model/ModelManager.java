// Stands in for the game's model manager: the block atlas and one baked model per block state. A
// state's model is baked on first request (after the client start), then handed to the loader's
// after-bake hooks. The game's own model geometry is not rebuilt: a plain model carries only the
// block's sprite (block/<id>) as its particle and draws no quads.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class ModelManager {
    public static final List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    private final TextureAtlas blockAtlas = new TextureAtlas();
    private final Map<BlockState, BlockStateModel> models = new ConcurrentHashMap<>();
    private Event<ModelModifier.AfterBakeBlock> afterBake;

    public TextureAtlas getBlockAtlas() {
        return blockAtlas;
    }

    public BlockStateModel getBlockModel(BlockState state) {
        return models.computeIfAbsent(state, s -> hooks().invoker().modifyModelAfterBake(bake(s), () -> s));
    }

    private synchronized Event<ModelModifier.AfterBakeBlock> hooks() {
        if (afterBake == null) {
            afterBake = EventFactory.createArrayBacked(ModelModifier.AfterBakeBlock.class, all -> (model, at) -> {
                for (ModelModifier.AfterBakeBlock hook : all) model = hook.modifyModelAfterBake(model, at);
                return model;
            });
            Event<ModelModifier.AfterBakeBlock> event = afterBake;
            for (ModelLoadingPlugin plugin : PLUGINS) plugin.initialize(() -> event);
        }
        return afterBake;
    }

    private BlockStateModel bake(BlockState state) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        return new Plain(new Material(blockAtlas.getSprite(
                Identifier.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath()))));
    }

    private record Plain(Material particleMaterial) implements BlockStateModel, BlockStateModelPart {
        @Override
        public void collectParts(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random,
                List<BlockStateModelPart> parts) {
            parts.add(this);
        }

        @Override
        public List<BakedQuad> getQuads(Direction side, ChunkSectionLayer layer) {
            return List.of();
        }
    }
}
