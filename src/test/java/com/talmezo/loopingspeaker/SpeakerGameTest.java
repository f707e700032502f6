/*
 * Drives the game through Game.play, which passes typed actions to a new run of Main.main and
 * returns what it printed, and checks with assertPrinted that the expected pieces come in that
 * order. The cases cover crafting, facing, putting records in and taking them out, the comparator,
 * the GUI and restarts. Two tests instead read saved tags into a TileEntitySpeaker, or call the
 * open container's button handler on the running server.
 */
package com.talmezo.loopingspeaker;

import static com.talmezo.loopingspeaker.Game.assertPrinted;
import static com.talmezo.loopingspeaker.Game.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

public class SpeakerGameTest {
    private static final String PLACE = "hold loopingspeaker:speaker";
    /**
     * Left open so that RECORD_13 and the playback keys can be joined on after it.
     */
    private static final String SPEAKER = "{id=loopingspeaker:speaker, x=0, y=64, z=2, ";
    private static final String RECORD_13 = "RecordItem={id=2256, Count=1, Damage=0}, ";

    @Test
    public void modLoadsAndRegistersItsParts() throws Exception {
        String output = play("craft jukebox dye", "place 0 64 2", "hold record_13", "use 0 64 2", "tick", "hold dye", "use 0 64 2", "tick", "screen");
        assertFalse(output, output.contains("missing texture"));
        assertPrinted(output, "Loaded Looping Speaker 1.4.5", "Holding: 1 loopingspeaker:speaker", "Placed", "Sound started: minecraft:records.13", "Text: Looping Speaker");
    }

    @Test
    public void craftingTakesAJukeboxAndAnInkSac() throws Exception {
        // dye:0 matches plain dye, while damage 4 or an extra jukebox fails.
        assertPrinted(play("craft jukebox dye:0", "craft jukebox dye:4", "craft dye jukebox jukebox"),
                "Holding: 1 loopingspeaker:speaker", "No recipe matches", "No recipe matches");
    }

    @Test
    public void placedSpeakerFacesThePlayer() throws Exception {
        // Before each later placement the player turns to yaw 90, then 180, then -90, and the four
        // speakers read metadata 2, 5, 3 and 4.
        String output = play(PLACE + " 4", "place 0 64 2", "look 0 64 2", "move 0.5 64 0.5 90", "place 1 64 2", "look 1 64 2",
                "move 0.5 64 0.5 180", "place 2 64 2", "look 2 64 2", "move 0.5 64 0.5 -90", "place 3 64 2", "look 3 64 2");
        // Metadata 2 puts the front on north, the third icon, and metadata 5 ends the line in
        // speaker_front, the east face.
        assertPrinted(output, "Speaker, metadata 2", "Icons (down, up, north, south, west, east): loopingspeaker:speaker_top loopingspeaker:speaker_top "
                + "loopingspeaker:speaker_front loopingspeaker:speaker_side loopingspeaker:speaker_side loopingspeaker:speaker_side",
                "metadata 5", "speaker_side loopingspeaker:speaker_front\n", "metadata 3", "metadata 4");
    }

    @Test
    public void recordGoesIntoTheSpeakerAndTheHandKeepsTheRest() throws Exception {
        // One of the three records goes in and two stay in hand; in creative mode the hand keeps
        // record_cat, and using the filled first speaker drops record_13.
        String output = play(PLACE, "place 0 64 2", "hold record_13 3", "use 0 64 2", "inv", "look 0 64 2",
                "creative on", PLACE, "place 0 64 3", "hold record_cat", "use 0 64 3", "inv", "use 0 64 2", "inv");
        assertPrinted(output, "Holding: 2 minecraft:record_13", "Server: " + SPEAKER + RECORD_13 + "PlaybackState=1, LoopEnabled=true, SoundRadius=8, PlaybackRevision=1}",
                "Client: " + SPEAKER + RECORD_13 + "PlaybackState=1", "Holding: 1 minecraft:record_cat", "Lying here: 1 minecraft:record_13");
    }

    @Test
    public void sneakingTheGuiAndBreakingEjectTheRecord() throws Exception {
        // Sneak-use drops record_13, Eject (button 4) drops record_cat, and breaking drops
        // record_far and the speaker, leaving no block.
        String output = play(PLACE, "place 0 64 2", "hold record_13", "use 0 64 2", "sneak-use 0 64 2", "inv",
                "hold record_cat", "use 0 64 2", "hold dye", "use 0 64 2", "click 4", "inv",
                "hold record_far", "use 0 64 2", "break 0 64 2", "inv", "look 0 64 2");
        assertPrinted(output, "Lying here: 1 minecraft:record_13", "Lying here: 1 minecraft:record_cat\n",
                "Lying here: 1 minecraft:record_far", "Lying here: 1 loopingspeaker:speaker", "No block there");
    }

    @Test
    public void comparatorReadsTheRecord() throws Exception {
        // record_13 (id 2256) gives 1 and record_cat (id 2257) gives 2.
        assertPrinted(play(PLACE, "place 0 64 2", "look 0 64 2", "hold record_13", "use 0 64 2", "look 0 64 2",
                "sneak-use 0 64 2", "hold record_cat", "use 0 64 2", "look 0 64 2"),
                "Comparator signal: 0", "Comparator signal: 1", "Comparator signal: 2");
    }

    @Test
    public void guiShowsTheSpeakerAndChangesIt() throws Exception {
        String output = play(PLACE, "place 0 64 2", "use 0 64 2", "tick", "screen", "close",
                "hold record_13", "use 0 64 2", "hold dye", "use 0 64 2", "tick", "screen",
                "click 2", "tick", "screen", "click 3", "slide 20", "tick", "screen", "click 0", "tick", "screen", "look 0 64 2");
        // Without a record only the range slider is enabled. Stop then Play raises the revision
        // from 1 to 2, while loop and range changes alone leave it at 1, as the restart test
        // shows.
        assertPrinted(output, "Text: Looping Speaker\nText: No record\nText: Stopped\nButton 0: Play (disabled)\nButton 2: Stop (disabled)\n"
                + "Button 3: Loop: On (disabled)\nButton 4: Eject (disabled)\nButton 5: Range: 8 blocks\n",
                "Text: item.record.13.desc\nText: Playing\nButton 0: Play\n", "Text: Stopped\n",
                "Button 3: Loop: Off\n", "Button 5: Range: 20 blocks\n", "Text: Playing\n",
                "Server: " + SPEAKER + RECORD_13 + "PlaybackState=1, LoopEnabled=false, SoundRadius=20, PlaybackRevision=2}");
    }

    @Test
    public void speakerKeepsItsStateOverARestart() throws Exception {
        String state = SPEAKER + RECORD_13 + "PlaybackState=1, LoopEnabled=false, SoundRadius=20, PlaybackRevision=1}";
        // The server tag and the client copy must agree after rejoining.
        assertPrinted(play(PLACE, "place 0 64 2", "hold record_13", "use 0 64 2", "hold dye", "use 0 64 2", "click 3", "slide 20",
                "restart", "look 0 64 2"), "Rejoined the world", "Server: " + state, "Client: " + state);
    }

    @Test
    public void savedSpeakersLoadByTheRules() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("RecordItem", new ItemStack(Items.field_151096_cd, 1, 0).func_77955_b(new NBTTagCompound()));
        // State 2 is unknown and loads as STOPPED, as does state 1 below when there is no record.
        tag.func_74768_a("PlaybackState", 2);
        // The range is kept within 1 to 64: 200 becomes 64 and -3 becomes 1.
        tag.func_74768_a("SoundRadius", 200);
        TileEntitySpeaker speaker = new TileEntitySpeaker();
        speaker.func_145839_a(tag);
        assertEquals(TileEntitySpeaker.STOPPED, speaker.getPlaybackState());
        assertEquals(64, speaker.getSoundRadius());
        // With no LoopEnabled key, loop defaults to on.
        assertTrue(speaker.isLoopEnabled());

        tag = new NBTTagCompound();
        tag.func_74768_a("PlaybackState", 1);
        tag.func_74768_a("SoundRadius", -3);
        tag.func_74757_a("LoopEnabled", false);
        // Reading into the same speaker replaces its state: this tag has no RecordItem, so the
        // record loaded before is gone.
        speaker.func_145839_a(tag);
        assertFalse(speaker.hasRecord());
        assertEquals(TileEntitySpeaker.STOPPED, speaker.getPlaybackState());
        assertEquals(1, speaker.getSoundRadius());
        assertFalse(speaker.isLoopEnabled());
    }

    @Test
    public void speakerActionsOutsideTheirRangeOrReachAreRefused() throws Exception {
        // play returns with the GUI still open, so the server player's open container is the
        // speaker's.
        play(PLACE, "place 0 64 2", "use 0 64 2");
        EntityPlayerMP player = (EntityPlayerMP) MinecraftServer.func_71276_C().func_71218_a(0).field_73010_i.get(0);
        ContainerSpeaker container = (ContainerSpeaker) player.openContainer;
        // Ids 101 to 164 set the range to id - 100; 100 and 165 would give 0 and 65, outside 1 to
        // 64, while 164 gives 64.
        assertFalse(container.func_75140_a(player, 100));
        assertFalse(container.func_75140_a(player, 165));
        assertFalse(container.func_75140_a(player, 1));
        assertTrue(container.func_75140_a(player, 164));
        assertEquals(64, container.getSoundRadius());
        // z 11 is about 8.5 blocks from the speaker's centre at z 2.5, and there id 101 changes
        // nothing.
        player.setPositionAndRotation(0.5D, 64.0D, 11.0D, 0.0F);
        assertFalse(container.func_75140_a(player, 101));
        assertEquals(64, container.getSoundRadius());
    }
}
