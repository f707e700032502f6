// Stand-in for the game: see README. A single-player game that loads one mod and plays a player action a line.
package net.minecraft.client.main;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.client.config.GuiSlider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.client.event.sound.SoundSetupEvent;
import net.minecraftforge.common.MinecraftForge;
import paulscode.sound.SoundSystemConfig;

public class Main {
    private static final String USAGE = "Actions: hold ITEM [COUNT [DAMAGE]] | creative on|off | craft ITEM[:DAMAGE] ... | move X Y Z [YAW]"
            + " | place|use|sneak-use|break|look X Y Z | inv | screen | click ID | slide VALUE | close | tick [N] | restart | sounds | end-tracks | dim ID";
    // The texture map: an icon is its name; a texture missing from the classpath gets the game's warning
    private static final IIconRegister ICONS = name -> {
        String texture = name.replace(":", ":textures/blocks/") + ".png";
        if (Main.class.getResource("/assets/" + texture.replace(":", "/")) == null) {
            System.out.println("Using missing texture, unable to load " + texture);
        }
        return () -> name;
    };
    private static Minecraft minecraft;
    private static MinecraftServer server;
    private static EntityPlayerMP player;

    /**
     * Takes the mod class name as its only argument and reads one action per line from standard
     * input until the input ends, unlike the game's launcher, which parses options and opens a
     * window.
     */
    public static void main(String[] args) throws Exception {
        start(args[0]);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            act(line);
        }
    }

    // Loads the mod as FML does, then starts a single-player game with one player
    public static void start(String modClass) throws Exception {
        Class.forName("net.minecraft.init.Items");
        Class.forName("net.minecraft.init.Blocks");
        GameRegistry.blocks.clear();
        GameRegistry.recipes.clear();
        Class<?> type = Class.forName(modClass);
        Mod info = type.getAnnotation(Mod.class);
        GameRegistry.activeModId = info.modid();
        I18n.load(info.modid());
        Object mod = type.newInstance();
        for (Field field : type.getFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.set(mod, mod);
            }
            if (field.isAnnotationPresent(SidedProxy.class)) {
                // Always uses the client proxy, as on a client; FML uses serverSide on a dedicated
                // server.
                field.set(mod, Class.forName(field.getAnnotation(SidedProxy.class).clientSide()).newInstance());
            }
        }
        minecraft = new Minecraft();
        handle(mod, new FMLPreInitializationEvent());
        MinecraftForge.EVENT_BUS.post(new SoundSetupEvent());
        System.out.println("Sound system started: " + SoundSystemConfig.numberStreamingChannels + " streaming, "
                + SoundSystemConfig.numberNormalChannels + " normal channels");
        handle(mod, new FMLInitializationEvent());
        for (Block block : GameRegistry.blocks) {
            block.func_149651_a(ICONS);
        }
        System.out.println("Loaded " + info.name() + " " + info.version());
        tickClient();
        server = new MinecraftServer(0, -1);
        player = new EntityPlayerMP(server.func_71218_a(0), "Player");
        player.setPositionAndRotation(0.5D, 64.0D, 0.5D, 0.0F);
        join();
    }

    private static void handle(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }

    // The client joins the player's world: a new client world and player, and the server's blocks and tile entities
    private static void join() {
        World world = server.func_71218_a(player.field_71093_bK);
        player.field_70170_p = world;
        world.field_73010_i.add(player);
        minecraft.field_71441_e = new WorldClient(player.field_71093_bK);
        minecraft.field_71439_g = new EntityClientPlayerMP(minecraft.field_71441_e, player.func_70005_c_());
        minecraft.field_71439_g.setPositionAndRotation(player.posX, player.posY, player.posZ, player.field_70177_z);
        minecraft.field_71442_b = new PlayerControllerMP(player);
        world.sendToClient();
    }

    private static void leave() {
        closeScreen();
        player.field_70170_p.field_73010_i.remove(player);
    }

    private static void closeScreen() {
        player.openContainer = null;
        minecraft.displayGuiScreen(null);
    }

    public static void act(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            perform(words);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(USAGE);
        }
    }

    private static void perform(String[] words) {
        World world = player.field_70170_p;
        ItemStack held = player.func_71045_bC();
        switch (words[0]) {
            case "hold":
                hold(new ItemStack(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1, words.length > 3 ? Integer.parseInt(words[3]) : 0));
                break;
            case "creative":
                if (!words[1].matches("on|off")) {
                    throw new IllegalArgumentException(words[1]);
                }
                player.field_71075_bZ.field_75098_d = words[1].equals("on");
                System.out.println("Creative mode " + words[1]);
                break;
            case "craft":
                craft(words);
                break;
            case "move":
                for (Entity entity : new Entity[] {player, minecraft.field_71439_g}) {
                    entity.setPositionAndRotation(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                            words.length > 4 ? Float.parseFloat(words[4]) : entity.field_70177_z);
                }
                break;
            case "place":
            case "use":
            case "sneak-use":
            case "break":
            case "look":
                atBlock(world, words[0], Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), held);
                break;
            case "inv":
                System.out.println("Holding: " + (held == null ? "nothing" : held));
                for (Entity entity : world.loadedEntityList) {
                    if (entity instanceof EntityItem) {
                        System.out.println("Lying here: " + ((EntityItem) entity).getEntityItem());
                    }
                }
                break;
            case "screen":
                for (String text : screen().field_146289_q.drawn) {
                    System.out.println("Text: " + text);
                }
                for (Object button : screen().field_146292_n) {
                    GuiButton guiButton = (GuiButton) button;
                    System.out.println("Button " + guiButton.field_146127_k + ": " + guiButton.field_146126_j + (guiButton.field_146124_l ? "" : " (disabled)"));
                }
                break;
            case "click":
                for (Object button : screen().field_146292_n) {
                    if (((GuiButton) button).field_146127_k == Integer.parseInt(words[1])) {
                        screen().click((GuiButton) button);
                    }
                }
                break;
            case "slide":
                for (Object button : screen().field_146292_n) {
                    if (button instanceof GuiSlider) {
                        GuiSlider slider = (GuiSlider) button;
                        slider.dragging = true;
                        slider.setValue(Double.parseDouble(words[1]));
                        slider.updateSlider();
                        slider.dragging = false;
                    }
                }
                break;
            case "close":
                closeScreen();
                break;
            case "tick":
                // Each tick runs one whole server tick and then one client tick on this thread;
                // the game runs its integrated server on its own thread, so their order is not
                // fixed there.
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                    tickServer();
                    tickClient();
                }
                break;
            case "restart":
                restart();
                break;
            case "sounds":
                minecraft.func_147118_V().printPlaying();
                break;
            case "end-tracks":
                minecraft.func_147118_V().endTracks();
                break;
            case "dim":
                int dimension = Integer.parseInt(words[1]);
                if (server.func_71218_a(dimension) == null) {
                    throw new IllegalArgumentException(words[1]);
                }
                leave();
                player.field_71093_bK = dimension;
                join();
                System.out.println("Travelled to dimension " + dimension);
                break;
            default:
                System.out.println(USAGE);
        }
    }

    private static Item item(String name) {
        Item item = Item.getByName(name);
        if (item == null) {
            throw new IllegalArgumentException(name);
        }
        return item;
    }

    private static void hold(ItemStack stack) {
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
        System.out.println("Holding: " + stack);
    }

    // Matches the ingredients against the registered shapeless recipes
    private static void craft(String[] words) {
        List<ItemStack> ingredients = new ArrayList<ItemStack>();
        for (int i = 1; i < words.length; i++) {
            int colon = words[i].lastIndexOf(':');
            boolean damaged = colon > 0 && words[i].substring(colon + 1).matches("\\d+");
            ingredients.add(new ItemStack(item(damaged ? words[i].substring(0, colon) : words[i]), 1, damaged ? Integer.parseInt(words[i].substring(colon + 1)) : 0));
        }
        for (ItemStack[] recipe : GameRegistry.recipes) {
            List<ItemStack> left = new ArrayList<ItemStack>(ingredients);
            for (int i = 1; i < recipe.length; i++) {
                for (Iterator<ItemStack> stacks = left.iterator(); stacks.hasNext(); ) {
                    ItemStack stack = stacks.next();
                    if (stack.func_77973_b() == recipe[i].func_77973_b() && (recipe[i].getItemDamage() == 32767 || stack.getItemDamage() == recipe[i].getItemDamage())) {
                        stacks.remove();
                        break;
                    }
                }
            }
            if (left.isEmpty() && ingredients.size() == recipe.length - 1) {
                hold(recipe[0].func_77946_l());
                return;
            }
        }
        System.out.println("No recipe matches");
    }

    private static void atBlock(World world, String action, int x, int y, int z, ItemStack held) {
        Block block = world.getBlock(x, y, z);
        if (action.equals("place")) {
            // Puts the block at the given position itself, and only where there is none; the game
            // places beside the clicked face and also replaces replaceable blocks.
            if (held == null || !(held.func_77973_b() instanceof ItemBlock) || block != null) {
                System.out.println("Nothing to place there");
                return;
            }
            Block placed = ((ItemBlock) held.func_77973_b()).block;
            world.setBlock(x, y, z, placed, 0);
            placed.func_149689_a(world, x, y, z, player, held);
            if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a <= 0) {
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
            }
            System.out.println("Placed " + held.func_77973_b());
        } else if (block == null) {
            System.out.println("No block there");
        } else if (action.equals("look")) {
            look(world, x, y, z, block);
        } else if (action.equals("break")) {
            // Breaking is instant and drops items even in creative mode, and the drop is the
            // block's own item with damage 0; the game drops nothing in creative and asks the
            // block which item and damage to drop.
            world.setBlock(x, y, z, null, 0);
            int dropped = block.func_149745_a(world.field_73012_v);
            if (dropped > 0) {
                world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, new ItemStack(Item.getItemFromBlock(block), dropped, 0)));
            }
            System.out.println("Broke " + I18n.func_135052_a(block.unlocalizedName + ".name"));
        } else {
            player.sneaking = action.equals("sneak-use");
            // Calls the block even when sneaking with an item held, which the game skips unless
            // the item lets sneaking through, and it always passes the top face hit at its centre.
            boolean used = block.func_149727_a(world, x, y, z, player, 1, 0.5F, 0.5F, 0.5F);
            player.sneaking = false;
            System.out.println(used ? "Used " + I18n.func_135052_a(block.unlocalizedName + ".name") : "Nothing happens");
        }
    }

    private static void look(World world, int x, int y, int z, Block block) {
        Block clientBlock = minecraft.field_71441_e.getBlock(x, y, z);
        int metadata = minecraft.field_71441_e.getBlockMetadata(x, y, z);
        System.out.println(I18n.func_135052_a(block.unlocalizedName + ".name") + ", metadata " + metadata);
        StringBuilder icons = new StringBuilder("Icons (down, up, north, south, west, east):");
        for (int side = 0; side < 6; side++) {
            icons.append(' ').append(clientBlock.func_149691_a(side, metadata).getIconName());
        }
        System.out.println(icons);
        if (block.func_149740_M()) {
            System.out.println("Comparator signal: " + block.func_149736_g(world, x, y, z, 0));
        }
        System.out.println("Server: " + save(world.func_147438_o(x, y, z)));
        System.out.println("Client: " + save(minecraft.field_71441_e.func_147438_o(x, y, z)));
    }

    private static NBTTagCompound save(TileEntity tile) {
        NBTTagCompound tag = new NBTTagCompound();
        if (tile != null) {
            tile.func_145841_b(tag);
        }
        return tag;
    }

    private static GuiScreen screen() {
        if (minecraft.currentScreen == null) {
            throw new IllegalArgumentException("no screen is open");
        }
        return minecraft.currentScreen;
    }

    private static void tickServer() {
        // No world tick events are posted here, unlike FML, which posts a WorldTickEvent around
        // each world's update.
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (World world : server.worlds.values()) {
            for (TileEntity tile : new ArrayList<TileEntity>(world.loadedTileEntities.values())) {
                tile.func_145845_h();
            }
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        if (player.openContainer != null) {
            player.openContainer.func_75142_b();
        }
    }

    private static void tickClient() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Sounds update after both client tick events here; the game updates them inside its tick,
        // between the start and end events.
        minecraft.func_147118_V().update();
        if (minecraft.currentScreen != null) {
            minecraft.currentScreen.field_146289_q.drawn.clear();
            minecraft.currentScreen.func_73863_a(0, 0, 0.0F);
        }
    }

    // Saves every tile entity, quits to the menu for a tick, loads the worlds again and rejoins
    private static void restart() {
        leave();
        for (World world : server.worlds.values()) {
            List<NBTTagCompound> saved = new ArrayList<NBTTagCompound>();
            for (TileEntity tile : world.loadedTileEntities.values()) {
                saved.add(save(tile));
            }
            world.loadedTileEntities.clear();
            for (NBTTagCompound tag : saved) {
                TileEntity tile = TileEntity.createAndLoadEntity(tag);
                world.setTileEntity(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e, tile);
            }
        }
        minecraft.field_71441_e = null;
        minecraft.field_71439_g = null;
        tickClient();
        join();
        System.out.println("Rejoined the world");
    }
}
