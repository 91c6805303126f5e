// Stands in for the game's render pipeline description; here only its name.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location) {
}
