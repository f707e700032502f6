/*
 * Keeps a speaker's record stack, a playback state (STOPPED or PLAYING), a loop flag, a clamped
 * sound radius and a revision counter that marks each playback run. Every change goes through
 * notifyChangedAndSync. That calls func_70296_d and func_147471_g, then, when field_72995_K is
 * false, sends a forced playing or stopped message to each EntityPlayerMP in field_73010_i. The
 * tick override runs an unforced sync every tenth call, so only players not yet in
 * synchronizedPlayers get a playing message. func_145841_b writes the tag keys that func_145839_a
 * reads back, and the update packet pair reuses both.
 */
package com.talmezo.loopingspeaker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TileEntitySpeaker extends TileEntity
{
    public static final int STOPPED = 0;
    public static final int PLAYING = 1;
    public static final int DEFAULT_SOUND_RADIUS = 8;
    public static final int MIN_SOUND_RADIUS = 1;
    public static final int MAX_SOUND_RADIUS = 64;
    /**
     * The value 2 is only checked while loading a tag, so it never remains as a live state.
     */
    private static final int LEGACY_PAUSED = 2;
    /**
     * This is the number of tick calls between unforced listener syncs.
     */
    private static final int LISTENER_SYNC_INTERVAL = 10;

    private ItemStack record;
    private int playbackState = STOPPED;
    private boolean loopEnabled = true;
    private int soundRadius = DEFAULT_SOUND_RADIUS;
    /**
     * Incremented when a record is set, replayed or removed, so finishPlayback can ignore a finish
     * report from an earlier run; stopping and loop or radius changes leave it alone.
     */
    private int playbackRevision;
    private int listenerSyncTicks;
    /**
     * Holds the names last sent a playing message, so each gets exactly one stopped message when
     * playback ends and unforced syncs skip them.
     */
    private final Set<String> synchronizedPlayers = new HashSet<String>();

    @Override
    public void func_145845_h()
    {
        if (field_145850_b == null || field_145850_b.field_72995_K)
        {
            return;
        }

        // The counter runs from 1 to 10, then resets to 0 and triggers an unforced sync, so
        // players who appear in field_73010_i reach the current playback within ten calls.
        listenerSyncTicks++;
        if (listenerSyncTicks >= LISTENER_SYNC_INTERVAL)
        {
            listenerSyncTicks = 0;
            syncPlaybackToListeners();
        }
    }

    public boolean hasRecord()
    {
        return record != null;
    }

    public ItemStack getRecord()
    {
        return record;
    }

    public void setRecord(ItemStack newRecord)
    {
        record = newRecord == null ? null : newRecord.func_77946_l();
        // A null argument behaves like removal: the state becomes STOPPED, yet the revision still
        // increments.
        playbackState = record == null ? STOPPED : PLAYING;
        playbackRevision++;
        notifyChangedAndSync();
    }

    public ItemStack removeRecord()
    {
        ItemStack oldRecord = record;
        record = null;
        playbackState = STOPPED;
        playbackRevision++;
        notifyChangedAndSync();
        // Returns the previous stack, or null if there was none; the revision increments either
        // way.
        return oldRecord;
    }

    public int getPlaybackState()
    {
        return playbackState;
    }

    public boolean isLoopEnabled()
    {
        return loopEnabled;
    }

    public int getSoundRadius()
    {
        return soundRadius;
    }

    public int getPlaybackRevision()
    {
        return playbackRevision;
    }

    public boolean isPlayerSynchronized(String playerName)
    {
        return synchronizedPlayers.contains(playerName);
    }

    public void toggleLoop()
    {
        loopEnabled = !loopEnabled;
        notifyChangedAndSync();
    }

    public void setSoundRadius(int newRadius)
    {
        // For example, 100 becomes 64, and 0 or any negative becomes 1; an unchanged result
        // returns before any sync.
        int clamped = Math.max(MIN_SOUND_RADIUS, Math.min(MAX_SOUND_RADIUS, newRadius));
        if (soundRadius == clamped)
        {
            return;
        }

        soundRadius = clamped;
        notifyChangedAndSync();
    }

    public void playFromBeginning()
    {
        // Unlike setRecord, this does nothing without a record or when field_72995_K is set.
        if (record == null || field_145850_b == null || field_145850_b.field_72995_K)
        {
            return;
        }

        playbackState = PLAYING;
        // The new revision makes any finishPlayback call carrying the previous one a no-op.
        playbackRevision++;
        notifyChangedAndSync();
    }

    public void stopPlayback()
    {
        if (field_145850_b == null || field_145850_b.field_72995_K)
        {
            return;
        }

        playbackState = STOPPED;
        // The revision is kept, so a stopped run's number stays current until a replay or record
        // change.
        notifyChangedAndSync();
    }

    /**
     * Expects the revision of the run that ended; with looping on, a run never ends here. Example:
     * run 5 starts, the record is replaced (revision 6), and a later call with 5 is ignored.
     */
    public void finishPlayback(int revision)
    {
        // Only the playback run identified by this revision may end itself
        if (record == null
                || playbackState != PLAYING
                || loopEnabled
                || playbackRevision != revision)
        {
            return;
        }

        playbackState = STOPPED;
        notifyChangedAndSync();
    }

    private void notifyChangedAndSync()
    {
        func_70296_d();
        if (field_145850_b != null)
        {
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
            if (!field_145850_b.field_72995_K)
            {
                // A forced sync resends playing messages even to synchronized players, so loop,
                // radius and revision changes reach them.
                syncPlaybackToListeners(true);
            }
        }
    }

    private void syncPlaybackToListeners()
    {
        syncPlaybackToListeners(false);
    }

    private void syncPlaybackToListeners(boolean force)
    {
        if (field_145850_b == null || field_145850_b.field_72995_K)
        {
            return;
        }

        Set<String> currentlySynchronized = new HashSet<String>();
        List<?> players = field_145850_b.field_73010_i;
        for (int index = 0; index < players.size(); index++)
        {
            Object entry = players.get(index);
            if (!(entry instanceof EntityPlayerMP))
            {
                continue;
            }

            EntityPlayerMP player = (EntityPlayerMP) entry;
            String playerName = player.func_70005_c_();
            // This is the same for every player. When it is false, only players in
            // synchronizedPlayers get a stopped message.
            boolean shouldStaySynchronized = record != null && playbackState == PLAYING;
            if (shouldStaySynchronized)
            {
                currentlySynchronized.add(playerName);
                if (force || !synchronizedPlayers.contains(playerName))
                {
                    LoopingSpeakerMod.NETWORK.sendTo(SpeakerPlaybackMessage.playing(this), player);
                }
                continue;
            }

            if (synchronizedPlayers.contains(playerName))
            {
                LoopingSpeakerMod.NETWORK.sendTo(SpeakerPlaybackMessage.stopped(this), player);
            }
        }

        // Replacing the set drops players no longer listed. After a stop, it empties the set, so
        // stopped messages are not repeated.
        synchronizedPlayers.clear();
        synchronizedPlayers.addAll(currentlySynchronized);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag)
    {
        super.func_145839_a(tag);
        // A missing LoopEnabled key yields true, matching the field default.
        loopEnabled = !tag.func_74764_b("LoopEnabled") || tag.func_74767_n("LoopEnabled");
        soundRadius = tag.func_74764_b("SoundRadius")
                ? Math.max(MIN_SOUND_RADIUS, Math.min(MAX_SOUND_RADIUS, tag.func_74762_e("SoundRadius")))
                : DEFAULT_SOUND_RADIUS;
        playbackRevision = tag.func_74762_e("PlaybackRevision");

        // A record loads only when RecordItem is a compound (type 10). Otherwise the state is
        // forced to STOPPED, whatever PlaybackState holds.
        if (tag.func_150297_b("RecordItem", 10))
        {
            record = ItemStack.func_77949_a(tag.func_74775_l("RecordItem"));
            playbackState = tag.func_74762_e("PlaybackState");
            // Saved paused state is loaded as stopped
            if (playbackState == LEGACY_PAUSED)
            {
                playbackState = STOPPED;
            }
        }
        else
        {
            record = null;
            playbackState = STOPPED;
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound tag)
    {
        super.func_145841_b(tag);
        if (record != null)
        {
            NBTTagCompound recordTag = new NBTTagCompound();
            record.func_77955_b(recordTag);
            tag.func_74782_a("RecordItem", recordTag);
        }
        // PlaybackState is written even without a record. func_145839_a ignores it in that case.
        tag.func_74768_a("PlaybackState", playbackState);
        tag.func_74757_a("LoopEnabled", loopEnabled);
        tag.func_74768_a("SoundRadius", soundRadius);
        tag.func_74768_a("PlaybackRevision", playbackRevision);
    }

    @Override
    public Packet func_145844_m()
    {
        NBTTagCompound tag = new NBTTagCompound();
        // The packet carries the full saved tag, and onDataPacket feeds it back through
        // func_145839_a, so both sides share one tag format.
        func_145841_b(tag);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, tag);
    }

    @Override
    public void onDataPacket(NetworkManager networkManager, S35PacketUpdateTileEntity packet)
    {
        // Loading leaves synchronizedPlayers and listenerSyncTicks unchanged.
        func_145839_a(packet.func_148857_g());
    }
}
