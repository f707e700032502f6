// Stand-in for the game: see README.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public Container openContainer;
    private final String name;
    private int currentWindowId;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    public String func_70005_c_() {
        return name;
    }

    public ItemStack func_71045_bC() {
        return field_71071_by.getCurrentItem();
    }

    // FML's: the server's container from the mod's GUI handler, the client's screen beside it
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        // Both sides open in one call here. FML opens only the side it runs on, and the server
        // tells the client by packet.
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        Container container = (Container) handler.getServerGuiElement(id, this, world, x, y, z);
        if (container == null) {
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        currentWindowId = currentWindowId % 100 + 1;
        container.field_75152_c = currentWindowId;
        GuiScreen screen = (GuiScreen) handler.getClientGuiElement(id, minecraft.field_71439_g, minecraft.field_71441_e, x, y, z);
        if (screen instanceof GuiContainer) {
            ((GuiContainer) screen).field_147002_h.field_75152_c = currentWindowId;
        }
        minecraft.displayGuiScreen(screen);
        openContainer = container;
        container.field_75149_d.add(this);
        container.func_75142_b();
    }
}
