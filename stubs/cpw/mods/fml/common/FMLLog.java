// Stand-in for the game: see README.
package cpw.mods.fml.common;

public class FMLLog {
    public static void info(String format, Object... data) {
        System.out.println("[FML] " + String.format(format, data));
    }
}
