// Stand-in for the game: see README.
package net.minecraft.client.audio;

public interface ITickableSound extends ISound {
    void func_73660_a();
}
