package com.talmezo.loopingspeaker;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class SpeakerGuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);

        if (id != LoopingSpeakerMod.SPEAKER_GUI_ID || !(tile instanceof TileEntitySpeaker)) {
            return null;
        }

        return new ContainerSpeaker((TileEntitySpeaker)tile);
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);

        if (id != LoopingSpeakerMod.SPEAKER_GUI_ID || !(tile instanceof TileEntitySpeaker)) {
            return null;
        }

        return new GuiSpeaker(new ContainerSpeaker((TileEntitySpeaker)tile));
    }
}
