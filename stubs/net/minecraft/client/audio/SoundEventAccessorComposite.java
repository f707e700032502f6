// Stand-in for the game: see README.
package net.minecraft.client.audio;

public class SoundEventAccessorComposite {
    private final SoundPoolEntry entry;

    public SoundEventAccessorComposite(SoundPoolEntry entry) {
        this.entry = entry;
    }

    /**
     * Always gives the single entry here, where the game picks one of its entries at random by
     * weight.
     */
    public SoundPoolEntry func_148720_g() {
        return entry;
    }
}
