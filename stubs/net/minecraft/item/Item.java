// Stand-in for the game: see README.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

public class Item {
    private static final Map<String, Item> BY_NAME = new HashMap<String, Item>();
    private static final Map<Integer, Item> BY_ID = new HashMap<Integer, Item>();
    private int id;
    private String name;

    public static <T extends Item> T register(int id, String name, T item) {
        Item entry = item;
        entry.id = id;
        entry.name = name;
        BY_NAME.put(name, item);
        BY_ID.put(id, item);
        return item;
    }

    public static int func_150891_b(Item item) {
        return item == null ? 0 : item.id;
    }

    public static Item getItemById(int id) {
        return BY_ID.get(id);
    }

    public static Item getByName(String name) {
        return BY_NAME.get(name.contains(":") ? name : "minecraft:" + name);
    }

    public static Item getItemFromBlock(Block block) {
        for (Item item : BY_ID.values()) {
            if (item instanceof ItemBlock && ((ItemBlock) item).block == block) {
                return item;
            }
        }
        return null;
    }

    public String getUnlocalizedName() {
        // The key is built from the registry name, so "minecraft:stick" gives "item.stick"; the
        // game uses the name given to setUnlocalizedName.
        return "item." + name.substring(name.indexOf(':') + 1);
    }

    @Override
    public String toString() {
        return name;
    }
}
