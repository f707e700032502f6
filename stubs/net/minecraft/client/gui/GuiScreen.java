// Stand-in for the game: see README.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

public class GuiScreen extends Gui {
    protected static RenderItem field_146296_j = new RenderItem();
    public List field_146292_n = new ArrayList();
    public FontRenderer field_146289_q;
    protected Minecraft field_146297_k;
    protected int width;
    protected int height;

    public void setWorldAndResolution(Minecraft minecraft, int width, int height) {
        this.field_146297_k = minecraft;
        this.field_146289_q = new FontRenderer();
        this.width = width;
        this.height = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    // Draws the buttons: there is no renderer here
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    // A mouse click on the button
    public void click(GuiButton button) {
        if (button.field_146124_l) {
            func_146284_a(button);
        }
    }

    protected void func_146284_a(GuiButton button) {
    }

    protected void func_146285_a(ItemStack stack, int x, int y) {
        // Draws only the display name, where the game draws all of the stack's tooltip lines.
        field_146289_q.func_78276_b(stack.func_82833_r(), x, y, -1);
    }
}
