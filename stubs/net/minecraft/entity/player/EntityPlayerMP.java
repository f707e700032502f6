// Stand-in for the game: see README.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICrafting {
    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }

    @Override
    public void func_71112_a(Container container, int id, int value) {
        // Updates the client container directly; the game sends a packet.
        Container open = Minecraft.func_71410_x().field_71439_g.openContainer;
        if (open != null && open.field_75152_c == container.field_75152_c) {
            open.func_75137_b(id, value);
        }
    }
}
