/*
 * Base proxy: registers ServerPlaybackFinishQueue on the FML bus and ignores playback messages;
 * ClientProxy overrides both.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.common.FMLCommonHandler;

public class CommonProxy {

    public void registerEventHandlers() {
        FMLCommonHandler.instance().bus().register(ServerPlaybackFinishQueue.INSTANCE);
    }

    public void handlePlaybackMessage(SpeakerPlaybackMessage message) {
    }
}
