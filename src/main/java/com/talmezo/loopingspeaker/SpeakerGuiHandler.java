/*
 * Opens the speaker screen. Both sides look up the tile entity at the given position and build a
 * ContainerSpeaker around it, but only when the id is LoopingSpeakerMod.SPEAKER_GUI_ID and the
 * tile is a TileEntitySpeaker. The client then wraps its container in a GuiSpeaker. Any other id
 * or tile gives null, so nothing opens.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class SpeakerGuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntitySpeaker speaker = this.getSpeaker(id, world, x, y, z);
        return speaker == null ? null : new ContainerSpeaker(speaker);
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntitySpeaker speaker = this.getSpeaker(id, world, x, y, z);
        // The client builds its own container from its own copy of the tile.
        return speaker == null ? null : new GuiSpeaker(new ContainerSpeaker(speaker));
    }

    private TileEntitySpeaker getSpeaker(int id, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);

        if (id != LoopingSpeakerMod.SPEAKER_GUI_ID || !(tile instanceof TileEntitySpeaker)) {
            return null;
        }

        return (TileEntitySpeaker)tile;
    }
}
