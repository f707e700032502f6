// Stand-in for the game: see README.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public abstract class MovingSound extends PositionedSound implements ITickableSound {
    protected MovingSound(ResourceLocation location) {
        super(location);
    }
}
