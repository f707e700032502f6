/*
 * Mod entry point that sets up networking, content and the screen handler. During pre-init it
 * registers the two packet types on one channel: playback state to the client as id 0 and finished
 * reports to the server as id 1. It then lets the proxy register its event handlers and registers
 * the speaker block and its tile entity. During init it registers the GUI handler and a shapeless
 * crafting recipe for the speaker.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

@Mod(modid = LoopingSpeakerMod.MODID, name = LoopingSpeakerMod.NAME, version = LoopingSpeakerMod.VERSION, acceptedMinecraftVersions = "[1.7.10]")
public class LoopingSpeakerMod {
    public static final String MODID = "loopingspeaker";
    public static final String NAME = "Looping Speaker";
    public static final String VERSION = "1.4.5";

    /**
     * Id under which the speaker screen is opened; the GUI handler registered in init receives it.
     */
    public static final int SPEAKER_GUI_ID = 0;

    @Mod.Instance(MODID)
    public static LoopingSpeakerMod instance;

    /**
     * Forge chooses which class to put here depending on the physical side.
     */
    @SidedProxy(clientSide = "com.talmezo.loopingspeaker.ClientProxy", serverSide = "com.talmezo.loopingspeaker.CommonProxy")
    public static CommonProxy proxy;

    public static Block speaker;

    /**
     * The channel is created when the class loads, so it exists before preInit registers its
     * message types.
     */
    public static final SimpleNetworkWrapper NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The discriminators 0 and 1 identify each message on the wire, so both sides must
        // register them the same way.
        NETWORK.registerMessage(SpeakerPlaybackMessage.Handler.class, SpeakerPlaybackMessage.class, 0, Side.CLIENT);
        NETWORK.registerMessage(SpeakerFinishedMessage.Handler.class, SpeakerFinishedMessage.class, 1, Side.SERVER);
        proxy.registerEventHandlers();

        speaker = new BlockSpeaker();
        GameRegistry.registerBlock(speaker, "speaker");
        GameRegistry.registerTileEntity(TileEntitySpeaker.class, MODID + ":speaker");
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new SpeakerGuiHandler());
        // One speaker from one block and one item stack with damage 0, in any grid arrangement.
        GameRegistry.addShapelessRecipe(new ItemStack(speaker), Blocks.field_150421_aI, new ItemStack(Items.field_151100_aR, 1, 0));
    }
}
