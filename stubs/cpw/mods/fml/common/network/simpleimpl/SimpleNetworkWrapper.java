// Stand-in for the game: see README.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<Integer, Class<?>> types = new HashMap<Integer, Class<?>>();
    private final Map<String, IMessageHandler<IMessage, ?>> handlers = new HashMap<String, IMessageHandler<IMessage, ?>>();

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        discriminators.put(type, discriminator);
        types.put(discriminator, type);
        try {
            handlers.put(side + ":" + discriminator, (IMessageHandler<IMessage, ?>) handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The player is ignored and the handler runs at once on the calling thread; FML sends a packet
     * over that player's connection.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        deliver(message, new MessageContext(null, Side.CLIENT));
    }

    public void sendToServer(IMessage message) {
        deliver(message, new MessageContext(new NetHandlerPlayServer(Minecraft.func_71410_x().field_71442_b.serverPlayer), Side.SERVER));
    }

    private void deliver(IMessage message, MessageContext context) {
        ByteBuf buffer = Unpooled.buffer();
        buffer.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buffer);
        int discriminator = buffer.readByte();
        try {
            IMessage received = (IMessage) types.get(discriminator).newInstance();
            received.fromBytes(buffer);
            // The handler's reply is dropped, where FML would send it back.
            handlers.get(context.side + ":" + discriminator).onMessage(received, context);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
