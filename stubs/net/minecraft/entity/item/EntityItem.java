// Stand-in for the game: see README.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    public int field_145804_b;
    private final ItemStack stack;

    /**
     * No random toss motion here, unlike Minecraft's constructor.
     */
    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        setPositionAndRotation(x, y, z, 0.0F);
        this.stack = stack;
    }

    public ItemStack getEntityItem() {
        return stack;
    }
}
