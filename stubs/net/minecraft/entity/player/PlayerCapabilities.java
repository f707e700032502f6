// Stand-in for the game: see README.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75098_d;
}
