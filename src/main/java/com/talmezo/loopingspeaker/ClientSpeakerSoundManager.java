/*
 * Tracks record playback for every speaker on the client, keyed by dimension and block position.
 * Messages queued by enqueue are drained at the end of each client tick, which starts, updates or
 * stops one Playback per speaker. The same tick checks each active sound. A finished looping track
 * restarts with a new sound object. A finished non-looping track is reported to the server with
 * its revision and remembered in naturallyFinished, so a later message with that same revision
 * does not start it again. Having no world or player clears all state.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.item.ItemRecord;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT)
public class ClientSpeakerSoundManager {

    public static final ClientSpeakerSoundManager INSTANCE = new ClientSpeakerSoundManager();

    /**
     * A track cannot count as finished before this many ticks, or before its expected duration if
     * that is longer.
     */
    private static final int MIN_FINISH_TICKS = 200;
    /**
     * Once past that point, this many consecutive not-playing ticks are needed before a track
     * counts as finished.
     */
    private static final int STOPPED_CONFIRM_TICKS = 10;

    /**
     * A concurrent queue, so enqueue may run on a different thread from the tick that polls it.
     */
    private final Queue<SpeakerPlaybackMessage> pending = new ConcurrentLinkedQueue<SpeakerPlaybackMessage>();
    private final Map<SpeakerKey, Playback> active = new HashMap<SpeakerKey, Playback>();
    /**
     * Revision of the last track that ended on its own at each speaker.
     */
    private final Map<SpeakerKey, Integer> naturallyFinished = new HashMap<SpeakerKey, Integer>();

    private ClientSpeakerSoundManager() {}

    public void enqueue(SpeakerPlaybackMessage message) {
        this.pending.add(message);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase does work, so the body runs once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.func_71410_x();
        // Pending messages are drained first, so stop messages still silence sounds when there is
        // no world; stopAll then clears whatever remains.
        this.processPending(minecraft);

        if (minecraft.field_71441_e == null || minecraft.field_71439_g == null) {
            this.stopAll(minecraft.func_147118_V());
            return;
        }

        SoundHandler sounds = minecraft.func_147118_V();
        // An explicit iterator lets entries be removed while walking the map.
        Iterator<Map.Entry<SpeakerKey, Playback>> playbacks = this.active.entrySet().iterator();

        while (playbacks.hasNext()) {
            Map.Entry<SpeakerKey, Playback> entry = playbacks.next();
            SpeakerKey key = entry.getKey();
            Playback playback = entry.getValue();

            // A speaker outside the player's current dimension is stopped and dropped, not paused.
            if (key.dimension != minecraft.field_71439_g.field_71093_bK) {
                sounds.func_147683_b(playback.sound);
                playbacks.remove();
                continue;
            }

            playback.elapsedTicks++;

            if (this.hasTrackFinished(sounds, playback)) {
                if (playback.loop) {
                    sounds.func_147683_b(playback.sound);
                    // A new sound object replaces the stopped one, and the counters reset so
                    // hasTrackFinished waits until the new sound is heard playing.
                    playback.sound = this.createSound(key, playback.soundResource, playback.radius);
                    playback.elapsedTicks = 0;
                    playback.stoppedTicks = 0;
                    playback.heardPlaying = false;
                    sounds.func_147682_a(playback.sound);
                } else {
                    // The revision tells the server which play request ended. Keeping it locally
                    // lets a replay of that request be ignored.
                    this.naturallyFinished.put(key, playback.revision);
                    LoopingSpeakerMod.NETWORK.sendToServer(new SpeakerFinishedMessage(key.dimension, key.x, key.y, key.z, playback.revision));
                    playbacks.remove();
                }
            }
        }
    }

    private void processPending(Minecraft minecraft) {
        SpeakerPlaybackMessage message;

        while ((message = this.pending.poll()) != null) {
            SpeakerKey key = new SpeakerKey(message.dimension, message.x, message.y, message.z);
            Playback oldPlayback = this.active.get(key);

            // A stop message, or one without a record, ends any playback and clears the finished
            // marker, so a later play of the same revision starts again.
            if (!message.playing || message.record == null) {
                if (oldPlayback != null) {
                    minecraft.func_147118_V().func_147683_b(oldPlayback.sound);
                    this.active.remove(key);
                }

                this.naturallyFinished.remove(key);
                continue;
            }

            Integer finishedRevision = this.naturallyFinished.get(key);

            // Ignore a replayed message for a track this client already finished
            if (finishedRevision != null && finishedRevision.intValue() == message.revision) {
                continue;
            }

            // A different revision is a new play request, so the old finished marker no longer
            // applies.
            if (finishedRevision != null) {
                this.naturallyFinished.remove(key);
            }

            // Play messages for another dimension, or arriving with no world, are dropped rather
            // than held for later.
            if (minecraft.field_71441_e == null || minecraft.field_71439_g == null || message.dimension != minecraft.field_71439_g.field_71093_bK) {
                continue;
            }

            // For the same revision as the active playback, only loop and radius change, and the
            // running sound keeps its place in the track.
            if (oldPlayback != null && oldPlayback.revision == message.revision) {
                oldPlayback.loop = message.loop;
                oldPlayback.radius = message.radius;
                oldPlayback.sound.setRadius(message.radius);
                continue;
            }

            if (oldPlayback != null) {
                minecraft.func_147118_V().func_147683_b(oldPlayback.sound);
            }

            // Any other revision stops the old sound and starts the track from the beginning; its
            // expected duration is looked up from the sound resource.
            Playback playback = new Playback(message.record.func_77946_l(), message.revision, message.loop, message.radius);
            playback.soundResource = this.getSoundResource(playback.record);
            playback.expectedDurationTicks = RecordDurationResolver.getDurationTicks(playback.soundResource);
            playback.sound = this.createSound(key, playback.soundResource, playback.radius);
            this.active.put(key, playback);
            minecraft.func_147118_V().func_147682_a(playback.sound);
        }
    }

    /**
     * Worked case: an expected duration of 150 gives readyAt 200. A sound that stops at tick 160
     * keeps stoppedTicks at 0 until elapsedTicks reaches 200, then counts one per tick and reports
     * finished at elapsedTicks 209. A sound never seen playing is never reported finished.
     */
    private boolean hasTrackFinished(SoundHandler sounds, Playback playback) {
        if (sounds.func_147692_c(playback.sound)) {
            playback.heardPlaying = true;
            playback.stoppedTicks = 0;
            return false;
        }

        if (!playback.heardPlaying) {
            return false;
        }

        int readyAt = Math.max(MIN_FINISH_TICKS, playback.expectedDurationTicks);

        if (playback.elapsedTicks < readyAt) {
            playback.stoppedTicks = 0;
            return false;
        }

        playback.stoppedTicks++;
        return playback.stoppedTicks >= STOPPED_CONFIRM_TICKS;
    }

    private ResourceLocation getSoundResource(ItemStack record) {
        // The cast requires an ItemRecord in the stack, which is the only item type BlockSpeaker
        // inserts. The resource name is "records." followed by field_150929_a.
        ItemRecord recordItem = (ItemRecord)record.func_77973_b();
        return recordItem.getRecordResource("records." + recordItem.field_150929_a);
    }

    private SpeakerPositionedSound createSound(SpeakerKey key, ResourceLocation sound, int radius) {
        return new SpeakerPositionedSound(sound, key.x, key.y, key.z, radius);
    }

    /**
     * Also empties pending, so messages queued before the world went away are not applied later.
     */
    private void stopAll(SoundHandler sounds) {
        for (Playback playback : this.active.values()) {
            sounds.func_147683_b(playback.sound);
        }

        this.active.clear();
        this.naturallyFinished.clear();
        this.pending.clear();
    }

    /**
     * Per-speaker state for the current track. revision and record are fixed, while loop and
     * radius can be updated in place by a same-revision message.
     */
    private static class Playback {

        private final ItemStack record;
        private final int revision;
        private boolean loop;
        private int radius;
        private ResourceLocation soundResource;
        private int expectedDurationTicks;
        private int elapsedTicks;
        private int stoppedTicks;
        private boolean heardPlaying;
        private SpeakerPositionedSound sound;

        private Playback(ItemStack record, int revision, boolean loop, int radius) {
            this.record = record;
            this.revision = revision;
            this.loop = loop;
            this.radius = radius;
        }
    }

    /**
     * Value key made of dimension and coordinates. equals and hashCode both use all four ints, so
     * equal positions find the same map entry.
     */
    private static class SpeakerKey {

        private final int dimension;
        private final int x;
        private final int y;
        private final int z;

        private SpeakerKey(int dimension, int x, int y, int z) {
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof SpeakerKey)) {
                return false;
            }

            SpeakerKey key = (SpeakerKey)other;
            return this.dimension == key.dimension && this.x == key.x && this.y == key.y && this.z == key.z;
        }

        @Override
        public int hashCode() {
            int result = this.dimension;
            result = 31 * result + this.x;
            result = 31 * result + this.y;
            result = 31 * result + this.z;
            return result;
        }
    }
}
