// Stand-in for the game: see README.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient(int dimension) {
        super(true, dimension);
    }
}
