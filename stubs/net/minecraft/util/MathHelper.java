// Stand-in for the game: see README.
package net.minecraft.util;

public class MathHelper {
    public static int func_76128_c(double value) {
        int floor = (int) value;
        return value < floor ? floor - 1 : floor;
    }

    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }
}
