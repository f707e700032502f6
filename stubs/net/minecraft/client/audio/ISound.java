// Stand-in for the game: see README.
package net.minecraft.client.audio;

public interface ISound {
    enum AttenuationType {
        NONE, LINEAR
    }
}
