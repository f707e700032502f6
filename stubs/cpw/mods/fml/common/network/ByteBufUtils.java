// Stand-in for the game: see README.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ByteBufUtils {
    /**
     * Writes no NBT tag, unlike the game's item encoding.
     */
    public static void writeItemStack(ByteBuf to, ItemStack stack) {
        to.writeShort(stack == null ? -1 : Item.func_150891_b(stack.func_77973_b()));
        if (stack != null) {
            to.writeByte(stack.field_77994_a);
            to.writeShort(stack.getItemDamage());
        }
    }

    public static ItemStack readItemStack(ByteBuf from) {
        int id = from.readShort();
        return id < 0 ? null : new ItemStack(Item.getItemById(id), from.readByte(), from.readShort());
    }
}
