// Stand-in for the game: see README.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    public static String activeModId;
    public static final List<Block> blocks = new ArrayList<Block>();
    // Each recipe: its output, then its ingredients
    public static final List<ItemStack[]> recipes = new ArrayList<ItemStack[]>();

    public static Block registerBlock(Block block, String name) {
        // Item ids here are 4096 plus the number of blocks registered so far; FML's registry
        // allocates ids itself.
        Item.register(4096 + blocks.size(), activeModId + ":" + name, new ItemBlock(block));
        blocks.add(block);
        return block;
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
        TileEntity.addMapping(type, id);
    }

    public static void addShapelessRecipe(ItemStack output, Object... params) {
        ItemStack[] recipe = new ItemStack[params.length + 1];
        recipe[0] = output;
        for (int i = 0; i < params.length; i++) {
            Object param = params[i];
            recipe[i + 1] = param instanceof ItemStack ? (ItemStack) param : param instanceof Block ? new ItemStack((Block) param) : new ItemStack((Item) param, 1, 0);
        }
        recipes.add(recipe);
    }
}
