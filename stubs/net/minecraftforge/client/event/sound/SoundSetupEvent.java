// Stand-in for the game: see README.
package net.minecraftforge.client.event.sound;

public class SoundSetupEvent {
}
