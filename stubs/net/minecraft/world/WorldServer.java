// Stand-in for the game: see README.
package net.minecraft.world;

public class WorldServer extends World {
    public WorldServer(int dimension) {
        super(false, dimension);
    }
}
