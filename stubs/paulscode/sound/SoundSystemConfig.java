// Stand-in for the game: see README.
package paulscode.sound;

public class SoundSystemConfig {
    public static int numberStreamingChannels;
    public static int numberNormalChannels;

    public static void setNumberStreamingChannels(int number) {
        numberStreamingChannels = number;
    }

    public static void setNumberNormalChannels(int number) {
        numberNormalChannels = number;
    }
}
