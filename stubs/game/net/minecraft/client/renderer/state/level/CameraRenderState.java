// Stands in for the game's extracted camera state of a frame (nothing here reads its fields).
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
