// Stand-in for the game: see README.
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
