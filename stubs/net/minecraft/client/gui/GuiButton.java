// Stand-in for the game: see README.
package net.minecraft.client.gui;

public class GuiButton extends Gui {
    public int field_146127_k;
    public boolean field_146124_l = true;
    public String field_146126_j;

    /**
     * Position and size are not stored here, unlike the game's button.
     */
    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146126_j = text;
    }
}
