// Stand-in for the game: see README.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public class Blocks {
    public static final Block field_150421_aI = new Block(Material.field_151575_d).func_149663_c("jukebox");

    static {
        Item.register(84, "minecraft:jukebox", new ItemBlock(field_150421_aI));
    }
}
