// Stand-in for the game: see README.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public int field_77994_a;
    private final Item item;
    private final int damage;

    public ItemStack(Block block) {
        this(Item.getItemFromBlock(block), 1, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage;
    }

    public static ItemStack func_77949_a(NBTTagCompound tag) {
        Item item = Item.getItemById(tag.func_74762_e("id"));
        return item == null ? null : new ItemStack(item, tag.func_74762_e("Count"), tag.func_74762_e("Damage"));
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        // These are written as ints here; the game writes id and Damage as shorts and Count as a
        // byte.
        tag.func_74768_a("id", Item.func_150891_b(item));
        tag.func_74768_a("Count", field_77994_a);
        tag.func_74768_a("Damage", damage);
        return tag;
    }

    public ItemStack func_77946_l() {
        return new ItemStack(item, field_77994_a, damage);
    }

    public Item func_77973_b() {
        return item;
    }

    public int getItemDamage() {
        return damage;
    }

    public String func_82833_r() {
        // Ignores any custom NBT name the game would show.
        return I18n.func_135052_a(item.getUnlocalizedName() + ".name");
    }

    @Override
    public String toString() {
        return field_77994_a + " " + item + (damage == 0 ? "" : ":" + damage);
    }
}
