/*
 * Client-side proxy that extends the common registrations. It raises the sound library's streaming
 * and normal channel counts to 16 each and sets them again on every SoundSetupEvent. It also
 * registers ClientSpeakerSoundManager on the FML bus and hands incoming playback messages to that
 * manager instead of ignoring them.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraftforge.client.event.sound.SoundSetupEvent;
import net.minecraftforge.common.MinecraftForge;

import paulscode.sound.SoundSystemConfig;

@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    @Override
    public void registerEventHandlers() {
        super.registerEventHandlers();
        this.configureSoundChannels();
        MinecraftForge.EVENT_BUS.register(this);
        FMLCommonHandler.instance().bus().register(ClientSpeakerSoundManager.INSTANCE);
    }

    @SubscribeEvent
    public void onSoundSetup(SoundSetupEvent event) {
        this.configureSoundChannels();
    }

    private void configureSoundChannels() {
        SoundSystemConfig.setNumberStreamingChannels(16);
        SoundSystemConfig.setNumberNormalChannels(16);
    }

    @Override
    public void handlePlaybackMessage(SpeakerPlaybackMessage message) {
        // Messages are only queued here; processPending applies them at the end of the next client
        // tick.
        ClientSpeakerSoundManager.INSTANCE.enqueue(message);
    }
}
