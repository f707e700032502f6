// Stand-in for the game: see README.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final ItemStack[] mainInventory = new ItemStack[36];
    public int field_70461_c;

    public void func_70299_a(int slot, ItemStack stack) {
        mainInventory[slot] = stack;
    }

    public ItemStack getCurrentItem() {
        // No hotbar-range check, unlike the game.
        return mainInventory[field_70461_c];
    }
}
