// Stand-in for the game: see README.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public class SoundPoolEntry {
    private final ResourceLocation location;

    /**
     * Minecraft's SoundPoolEntry also takes pitch, volume and streaming.
     */
    public SoundPoolEntry(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation func_148652_a() {
        return location;
    }
}
