// Stand-in for the game: see README.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

// Each character is 6 pixels wide; the strings drawn are kept for the screen's print-out
public class FontRenderer {
    public final List<String> drawn = new ArrayList<String>();

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(text);
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public String func_78269_a(String text, int width) {
        return text.substring(0, Math.max(0, Math.min(text.length(), width / 6)));
    }
}
