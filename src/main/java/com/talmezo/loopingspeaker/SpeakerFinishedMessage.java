/*
 * Carries a speaker's dimension, block position and revision number, written and read as five ints
 * in one fixed order. Its Handler does not act on the message itself. It takes
 * context.getServerHandler().field_147369_b and passes that together with the message to
 * ServerPlaybackFinishQueue.INSTANCE.enqueue.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class SpeakerFinishedMessage implements IMessage {
    public int dimension;
    public int x;
    public int y;
    public int z;
    public int revision;

    /**
     * An empty instance is needed so the message can be created first and then filled by fromBytes
     * on the receiving side.
     */
    public SpeakerFinishedMessage() {
    }

    public SpeakerFinishedMessage(int dimension, int x, int y, int z, int revision) {
        this.dimension = dimension;
        this.x = x;
        this.y = y;
        this.z = z;
        this.revision = revision;
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(dimension);
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
        buffer.writeInt(revision);
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // The reads must mirror toBytes exactly, five ints in the same order, or each field would
        // get another field's value.
        dimension = buffer.readInt();
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
        revision = buffer.readInt();
    }

    public static class Handler implements IMessageHandler<SpeakerFinishedMessage, IMessage> {
        @Override
        public IMessage onMessage(SpeakerFinishedMessage message, MessageContext context) {
            ServerPlaybackFinishQueue.INSTANCE.enqueue(context.getServerHandler().field_147369_b, message);
            // Returning null means no reply message is sent.
            return null;
        }
    }
}
