/*
 * Slotless container linking the speaker GUI to one TileEntitySpeaker. Button clicks arrive
 * through func_75140_a as action ids and change the speaker only where field_72995_K is false.
 * func_75142_b sends the playback state, loop flag and radius to every listener as progress ids 0,
 * 1 and 2 whenever they change, and func_75137_b stores them in the client fields. The getters
 * read those fields where field_72995_K is true and read the live speaker otherwise.
 */
package com.talmezo.loopingspeaker;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.tileentity.TileEntity;

public class ContainerSpeaker extends Container {

    public static final int ACTION_PLAY = 0;
    public static final int ACTION_STOP = 2;
    public static final int ACTION_TOGGLE_LOOP = 3;
    public static final int ACTION_EJECT = 4;
    /**
     * Range actions are this base plus the radius, so they run from 101 up to 100 plus
     * MAX_SOUND_RADIUS.
     */
    public static final int ACTION_SET_RANGE_BASE = 100;

    private final TileEntitySpeaker speaker;
    /**
     * Last values sent to listeners. Starting at -1 makes the first func_75142_b send any value
     * other than -1, which includes both loop values 0 and 1.
     */
    private int lastPlaybackState = -1;
    private int lastLoopEnabled = -1;
    private int lastSoundRadius = -1;
    /**
     * Client copies filled by func_75137_b; these initial values show until the first update
     * arrives.
     */
    private int clientPlaybackState = TileEntitySpeaker.STOPPED;
    private boolean clientLoopEnabled = true;
    private int clientSoundRadius = TileEntitySpeaker.DEFAULT_SOUND_RADIUS;

    public ContainerSpeaker(TileEntitySpeaker speaker) {
        this.speaker = speaker;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The container is invalid once the speaker has no world.
        if (this.speaker == null || this.speaker.func_145831_w() == null) {
            return false;
        }

        TileEntity current = this.speaker.func_145831_w().func_147438_o(this.speaker.field_145851_c, this.speaker.field_145848_d, this.speaker.field_145849_e);
        // Valid only while the same tile object is still at its position and the player is within
        // squared distance 64, that is 8 blocks, of the block centre.
        return current == this.speaker && player.func_70092_e(this.speaker.field_145851_c + 0.5D, this.speaker.field_145848_d + 0.5D, this.speaker.field_145849_e + 0.5D) <= 64.0D;
    }

    @Override
    public boolean func_75140_a(EntityPlayer player, int action) {
        // Clicks are rejected on the client side and once the container is invalid, so only the
        // server changes the speaker.
        if (!this.func_75145_c(player) || this.speaker.func_145831_w().field_72995_K) {
            return false;
        }

        if (action == ACTION_PLAY) {
            this.speaker.playFromBeginning();
        } else if (action == ACTION_STOP) {
            this.speaker.stopPlayback();
        } else if (action == ACTION_TOGGLE_LOOP) {
            this.speaker.toggleLoop();
        } else if (action == ACTION_EJECT && this.speaker.hasRecord()) {
            ((BlockSpeaker)LoopingSpeakerMod.speaker).ejectRecord(this.speaker.func_145831_w(), this.speaker.field_145851_c, this.speaker.field_145848_d, this.speaker.field_145849_e, this.speaker);
        } else if (action > ACTION_SET_RANGE_BASE && action <= ACTION_SET_RANGE_BASE + TileEntitySpeaker.MAX_SOUND_RADIUS) {
            // Range buttons encode the radius as an offset from the base action id
            this.speaker.setSoundRadius(action - ACTION_SET_RANGE_BASE);
        } else {
            // Unknown ids return false. So do an eject with no record and range ids outside the
            // range, including 100 itself, which would mean radius 0.
            return false;
        }

        return true;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        // Each value is compared with the last one sent and pushed to every listener only when it
        // has changed.
        int state = this.speaker.getPlaybackState();

        if (state != this.lastPlaybackState) {
            for (int i = 0; i < this.field_75149_d.size(); i++) {
                ((ICrafting)this.field_75149_d.get(i)).func_71112_a(this, 0, state);
            }

            this.lastPlaybackState = state;
        }

        int loop = this.speaker.isLoopEnabled() ? 1 : 0;

        if (loop != this.lastLoopEnabled) {
            for (int i = 0; i < this.field_75149_d.size(); i++) {
                ((ICrafting)this.field_75149_d.get(i)).func_71112_a(this, 1, loop);
            }

            this.lastLoopEnabled = loop;
        }

        int radius = this.speaker.getSoundRadius();

        if (radius != this.lastSoundRadius) {
            for (int i = 0; i < this.field_75149_d.size(); i++) {
                ((ICrafting)this.field_75149_d.get(i)).func_71112_a(this, 2, radius);
            }

            this.lastSoundRadius = radius;
        }
    }

    @Override
    public void func_75137_b(int id, int value) {
        // Ids match those sent by func_75142_b: 0 is the state, 1 the loop flag as 0 or 1, and 2
        // the radius.
        if (id == 0) {
            this.clientPlaybackState = value;
        } else if (id == 1) {
            this.clientLoopEnabled = value != 0;
        } else if (id == 2) {
            this.clientSoundRadius = value;
        }
    }

    public TileEntitySpeaker getSpeaker() {
        return this.speaker;
    }

    public int getPlaybackState() {
        // Where field_72995_K is true the synced copy is used; otherwise, including when the
        // speaker has no world, the tile's live value is read.
        return this.speaker.func_145831_w() != null && this.speaker.func_145831_w().field_72995_K ? this.clientPlaybackState : this.speaker.getPlaybackState();
    }

    public boolean isLoopEnabled() {
        return this.speaker.func_145831_w() != null && this.speaker.func_145831_w().field_72995_K ? this.clientLoopEnabled : this.speaker.isLoopEnabled();
    }

    public int getSoundRadius() {
        return this.speaker.func_145831_w() != null && this.speaker.func_145831_w().field_72995_K ? this.clientSoundRadius : this.speaker.getSoundRadius();
    }
}
