/*
 * Carries one speaker's playback state from server to client: dimension and block position,
 * playback revision, sound radius, play and loop flags, and the record stack while playing. The
 * factories build it from a tile entity. toBytes and fromBytes must keep the same field order. On
 * receipt the handler passes the message to the side proxy and sends no reply.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class SpeakerPlaybackMessage implements IMessage {
    public int dimension;
    public int x;
    public int y;
    public int z;
    public int revision;
    public int radius;
    public boolean playing;
    public boolean loop;
    public ItemStack record;

    /**
     * The network wrapper needs a no-argument constructor to create an instance before fromBytes
     * fills it.
     */
    public SpeakerPlaybackMessage() {
    }

    private SpeakerPlaybackMessage(TileEntitySpeaker speaker, boolean playing) {
        World world = speaker.func_145831_w();
        // The world provider's dimension id, checked again when the client later reports the end
        // of playback.
        this.dimension = world.field_73011_w.field_76574_g;
        this.x = speaker.field_145851_c;
        this.y = speaker.field_145848_d;
        this.z = speaker.field_145849_e;
        this.revision = speaker.getPlaybackRevision();
        this.radius = speaker.getSoundRadius();
        this.playing = playing;
        this.loop = speaker.isLoopEnabled();
        // A copy of the record is sent only while playing; stop messages and empty speakers send
        // null.
        this.record = playing && speaker.getRecord() != null ? speaker.getRecord().func_77946_l() : null;
    }

    public static SpeakerPlaybackMessage playing(TileEntitySpeaker speaker) {
        return new SpeakerPlaybackMessage(speaker, true);
    }

    public static SpeakerPlaybackMessage stopped(TileEntitySpeaker speaker) {
        return new SpeakerPlaybackMessage(speaker, false);
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        // Six 4-byte ints, two booleans, then the item stack, in the exact order fromBytes reads
        // them.
        buffer.writeInt(dimension);
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
        buffer.writeInt(revision);
        buffer.writeInt(radius);
        buffer.writeBoolean(playing);
        buffer.writeBoolean(loop);
        ByteBufUtils.writeItemStack(buffer, record);
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        dimension = buffer.readInt();
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
        revision = buffer.readInt();
        radius = buffer.readInt();
        playing = buffer.readBoolean();
        loop = buffer.readBoolean();
        // Reading an empty stack encoding gives null, matching the null written for stop messages.
        record = ByteBufUtils.readItemStack(buffer);
    }

    public static class Handler implements IMessageHandler<SpeakerPlaybackMessage, IMessage> {
        @Override
        public IMessage onMessage(SpeakerPlaybackMessage message, MessageContext context) {
            LoopingSpeakerMod.proxy.handlePlaybackMessage(message);
            // Returning null sends no reply message.
            return null;
        }
    }
}
