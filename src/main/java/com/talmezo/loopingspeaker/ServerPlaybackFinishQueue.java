/*
 * Takes speaker-finished reports from clients and applies them on the server tick. enqueue stores
 * a snapshot of each message with its sender in a concurrent queue. At the end of each server tick
 * the queue is drained. An entry takes effect only if the sender is still in the reported
 * dimension's world and the position holds a speaker that lists the sender as synchronized; the
 * speaker then receives the reported revision. Any entry that fails a check is dropped without
 * retry.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;

public class ServerPlaybackFinishQueue {
    /**
     * A single shared queue; the constructor is private so every report lands in this one
     * instance.
     */
    public static final ServerPlaybackFinishQueue INSTANCE = new ServerPlaybackFinishQueue();

    /**
     * A concurrent queue lets enqueue and the tick drain run on different threads without locking.
     */
    private final Queue<PendingFinish> pending = new ConcurrentLinkedQueue<PendingFinish>();

    private ServerPlaybackFinishQueue() {
    }

    public void enqueue(EntityPlayerMP player, SpeakerFinishedMessage message) {
        pending.add(new PendingFinish(player, message));
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires at both the start and the end of a tick; draining only at the end
        // handles each entry once.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        PendingFinish finish;
        // Keeps polling until empty, so entries added during the drain are handled in the same
        // tick.
        while ((finish = pending.poll()) != null) {
            process(finish);
        }
    }

    private void process(PendingFinish finish) {
        MinecraftServer server = MinecraftServer.func_71276_C();
        // Drops reports from a player who has since changed dimension.
        if (server == null || finish.player == null || finish.player.field_71093_bK != finish.dimension) {
            return;
        }
        WorldServer world = server.func_71218_a(finish.dimension);
        // The player must be in the exact world instance for that dimension, not only carry its
        // id.
        if (world == null || finish.player.field_70170_p != world) {
            return;
        }
        TileEntity tile = world.func_147438_o(finish.x, finish.y, finish.z);
        if (!(tile instanceof TileEntitySpeaker)) {
            return;
        }
        TileEntitySpeaker speaker = (TileEntitySpeaker) tile;
        // Only a player the speaker lists by name as synchronized may end playback; the revision
        // from the message is passed along with it.
        if (speaker.isPlayerSynchronized(finish.player.func_70005_c_())) {
            speaker.finishPlayback(finish.revision);
        }
    }

    /**
     * Message fields are copied when enqueued, so later changes to the message object do not
     * affect the entry.
     */
    private static class PendingFinish {
        private final EntityPlayerMP player;
        private final int dimension;
        private final int x;
        private final int y;
        private final int z;
        private final int revision;

        private PendingFinish(EntityPlayerMP player, SpeakerFinishedMessage message) {
            this.player = player;
            this.dimension = message.dimension;
            this.x = message.x;
            this.y = message.y;
            this.z = message.z;
            this.revision = message.revision;
        }
    }
}
