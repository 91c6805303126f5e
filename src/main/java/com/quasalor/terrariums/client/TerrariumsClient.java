/*
 * The client entry point: registers the client config file, installs GlassPanelModel on every glass
 * panel block through the model loading hook, hides the block outline on glass as the outline
 * options say, and sets up the client side of the network.
 */
package com.quasalor.terrariums.client;

import com.quasalor.terrariums.TerrariumsClientConfig;
import com.quasalor.terrariums.block.GlassPanelBlock;
import com.quasalor.terrariums.client.render.GlassPanelModel;
import com.quasalor.terrariums.net.TerrariumsNetwork;
import com.quasalor.terrariums.tunnel.GlassArchBlock;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class TerrariumsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        TerrariumsClientConfig.SPEC.register("terrariums-client.toml");
        ModelLoadingPlugin.register(context -> context.modifyBlockModelAfterBake().register((model, at) -> {
            Block block = at.state().getBlock();
            if (!(block instanceof GlassPanelBlock)) {
                return model;
            }
            // Tinted and stained glass are see-through in colour, so their panes go translucent.
            String path = BuiltInRegistries.BLOCK.getKey(block).getPath();
            boolean translucent = path.startsWith("tinted_") || path.contains("_stained_");
            return new GlassPanelModel(model, translucent, GlassPanelModel.borderFor(path));
        }));
        WorldRenderEvents.BEFORE_BLOCK_OUTLINE.register(outline -> !hidesOutline(outline.blockState().getBlock()));
        TerrariumsNetwork.initClient();
    }

    // The mod's own glass follows hideGlassOutline; any other block named as glass (blocks and
    // panes, the game's or another mod's) follows hideOtherGlassOutline.
    private static boolean hidesOutline(Block block) {
        if (block instanceof GlassPanelBlock || block instanceof GlassArchBlock) {
            return TerrariumsClientConfig.hideGlassOutline();
        }
        return TerrariumsClientConfig.hideOtherGlassOutline()
                && BuiltInRegistries.BLOCK.getKey(block).getPath().contains("glass");
    }
}
