// Stand-in for the game: see README.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

// The sound device: a stream plays until it is stopped or its data runs out (endTracks)
public class SoundHandler {
    private final List<ISound> playing = new ArrayList<ISound>();

    public void func_147682_a(ISound sound) {
        playing.add(sound);
        print("Sound started", sound);
    }

    public void func_147683_b(ISound sound) {
        if (playing.remove(sound)) {
            print("Sound stopped", sound);
        }
    }

    public boolean func_147692_c(ISound sound) {
        return playing.contains(sound);
    }

    // The game's sound list: records.NAME plays sounds/records/NAME.ogg
    public SoundEventAccessorComposite func_147680_a(ResourceLocation event) {
        String path = event.getResourcePath();
        if (!path.startsWith("records.")) {
            return null;
        }
        return new SoundEventAccessorComposite(new SoundPoolEntry(new ResourceLocation(event.getResourceDomain(), "sounds/records/" + path.substring(8) + ".ogg")));
    }

    /**
     * Only ticks tickable sounds; the game's update also stops any that report they are done
     * playing and moves the rest to their new position and volume.
     */
    public void update() {
        for (ISound sound : new ArrayList<ISound>(playing)) {
            if (sound instanceof ITickableSound) {
                ((ITickableSound) sound).func_73660_a();
            }
        }
    }

    public void endTracks() {
        for (ISound sound : new ArrayList<ISound>(playing)) {
            playing.remove(sound);
            print("Sound ended", sound);
        }
    }

    public void printPlaying() {
        if (playing.isEmpty()) {
            System.out.println("No sound playing");
        }
        for (ISound sound : playing) {
            print("Playing", sound);
        }
    }

    private static void print(String what, ISound sound) {
        PositionedSound positioned = (PositionedSound) sound;
        System.out.printf("%s: %s at %.1f %.1f %.1f, volume %.2f%n", what, positioned.location,
                positioned.field_147660_d, positioned.field_147661_e, positioned.field_147658_f, positioned.field_147662_b);
    }
}
