// Stand-in for the game: see README.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemRecord;

public class Items {
    public static final Item field_151100_aR = Item.register(351, "minecraft:dye", new Item());
    public static final Item field_151096_cd = Item.register(2256, "minecraft:record_13", new ItemRecord("13"));

    static {
        String[] records = {"cat", "blocks", "chirp", "far", "mall", "mellohi", "stal", "strad", "ward", "11", "wait"};
        for (int i = 0; i < records.length; i++) {
            Item.register(2257 + i, "minecraft:record_" + records[i], new ItemRecord(records[i]));
        }
    }
}
