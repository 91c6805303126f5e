// Stands in for the game's render type (pipeline plus state); here a named key for buffers.
package net.minecraft.client.renderer.rendertype;

public final class RenderType {
    private final String name;

    RenderType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
