// Stand-in for the game: see README.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public abstract class Container {
    public List field_75149_d = new ArrayList();
    public int field_75152_c;

    public abstract boolean func_75145_c(EntityPlayer player);

    public boolean func_75140_a(EntityPlayer player, int id) {
        return false;
    }

    /**
     * Empty here, while Minecraft's sends changed slot stacks to listeners.
     */
    public void func_75142_b() {
    }

    public void func_75137_b(int id, int value) {
    }
}
