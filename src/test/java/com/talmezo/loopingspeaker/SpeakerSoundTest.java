/*
 * Checks the speaker's sound as the client plays it: who hears it, volume against distance,
 * looping or stopping at a track's end, stopping on leaving, channel counts, and track lengths
 * read from .ogg files. A 30-second record_13 file is written before the tests, and most runs are
 * INSERT followed by the test's own actions. The last test feeds finish messages into the server's
 * queue directly.
 */
package com.talmezo.loopingspeaker;

import static com.talmezo.loopingspeaker.Game.assertPrinted;
import static com.talmezo.loopingspeaker.Game.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.sound.SoundSetupEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.BeforeClass;
import org.junit.Test;

import paulscode.sound.SoundSystemConfig;

public class SpeakerSoundTest {
    private static final String[] INSERT = {"hold loopingspeaker:speaker", "place 0 64 2", "hold record_13", "use 0 64 2", "tick"};
    /**
     * One string holding two actions; then splits it on the newline.
     */
    private static final String GUI = "hold dye\nuse 0 64 2";
    /**
     * The block at 0 64 2 sounds from its centre, 0.5 64.5 2.5.
     */
    private static final String STARTED = "Sound started: minecraft:records.13 at 0.5 64.5 2.5";
    private static final String STOPPED = "Sound stopped: minecraft:records.13";

    // An .ogg file in the game folder: a Vorbis identification header, then a page with the last granule position
    private static void writeRecord(String name, int sampleRate, long lastGranule) throws Exception {
        // 71 bytes: a 27-byte page header with one segment-table entry of 16, the 16-byte
        // identification packet (type 1, "vorbis", version 0, 2 channels, sample rate), then a
        // 27-byte header with no segments that holds the last granule position.
        ByteBuffer ogg = ByteBuffer.allocate(71).order(ByteOrder.LITTLE_ENDIAN);
        ogg.put("OggS".getBytes()).put(new byte[2]).putLong(0L).put(new byte[12]).put((byte) 1).put((byte) 16)
                .put((byte) 1).put("vorbis".getBytes()).putInt(0).put((byte) 2).putInt(sampleRate)
                .put("OggS".getBytes()).put(new byte[2]).putLong(lastGranule).put(new byte[12]).put((byte) 0);
        write(name, ogg.array());
    }

    private static void write(String name, byte[] data) throws Exception {
        File file = new File("assets/minecraft/sounds/records/" + name + ".ogg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }

    @BeforeClass
    public static void thirtySecondRecord() throws Exception {
        // A last granule of 44100 * 30 at 44100 Hz is 30 seconds, which is 600 ticks at 20 a
        // second.
        writeRecord("13", 44100, 44100L * 30);
    }

    private static String[] then(String... actions) {
        String[] all = Arrays.copyOf(INSERT, INSERT.length + actions.length);
        System.arraycopy(actions, 0, all, INSERT.length, actions.length);
        return String.join("\n", all).split("\n");
    }

    @Test
    public void playbackReachesEveryPlayerInTheDimension() throws Exception {
        // Stop and Play restart the sound; leaving for dimension -1 and coming back, and rejoining
        // after a restart, each start it again, and Eject stops it.
        assertPrinted(play(then(GUI, "click 2", "tick", "click 0", "tick", "close", "dim -1", "tick 10", "dim 0", "tick 10",
                "restart", "tick 10", GUI, "click 4", "tick")),
                STARTED, STOPPED, STARTED, "Travelled to dimension 0", STARTED, "Rejoined the world", STARTED, STOPPED);
    }

    @Test
    public void volumeFallsWithDistanceToTheRange() throws Exception {
        // A player 4 blocks from the centre at range 8 hears 1 - 4/8 = 0.50 and at 8 blocks hears
        // 0.00; range 16 at 4 blocks gives 1 - 4/16 = 0.75.
        assertPrinted(play(then("move 0.5 64.5 6.5", "tick", "sounds", "move 0.5 64.5 10.5", "tick", "sounds",
                "move 0.5 64.5 6.5", GUI, "slide 16", "tick", "sounds")),
                "Playing: minecraft:records.13 at 0.5 64.5 2.5, volume 0.50", "volume 0.00", "volume 0.75");
    }

    @Test
    public void trackLoopsOrStopsAtItsEnd() throws Exception {
        // After end-tracks, 590 ticks stay short of the 600-tick track and nothing plays; 20 more
        // pass it and the loop starts the track again, but with loop off the run ends Stopped with
        // state 0.
        String output = play(then("end-tracks", "tick 590", "sounds", "tick 20", GUI, "click 3", "end-tracks", "tick 620", "screen", "look 0 64 2"));
        assertPrinted(output, "Sound ended", "No sound playing", STARTED,
                "Sound ended", "Text: Stopped", "PlaybackState=0");
        assertFalse(output.substring(output.lastIndexOf("Sound ended")).contains(STARTED));
    }

    @Test
    public void leavingTheWorldStopsTheSound() throws Exception {
        assertPrinted(play(then("dim -1", "tick 10", "dim 0", "tick 10", "restart")),
                "Travelled to dimension -1", STOPPED, "Travelled to dimension 0", STARTED, STOPPED, "Rejoined the world");
    }

    @Test
    public void sixteenChannelsAtStartAndAtEachSoundSetup() throws Exception {
        assertPrinted(play(), "Sound system started: 16 streaming, 16 normal channels");
        // The mod sets 16 and 16 at start, and after other values are set, posting SoundSetupEvent
        // must put both back to 16.
        SoundSystemConfig.setNumberStreamingChannels(4);
        SoundSystemConfig.setNumberNormalChannels(28);
        MinecraftForge.EVENT_BUS.post(new SoundSetupEvent());
        assertEquals(16, SoundSystemConfig.numberStreamingChannels);
        assertEquals(16, SoundSystemConfig.numberNormalChannels);
    }

    @Test
    public void durationFallsBackWhenTheFileCannotTellIt() throws Exception {
        play();
        writeRecord("far", 22050, 22050L * 10);
        writeRecord("mall", 44100, 44100L * 9);
        write("stal", "not an ogg".getBytes());
        // 22050 * 10 granules at 22050 Hz is 10 s, or 200 ticks; mall's 9 s, a file that is not
        // Ogg and a missing ward all give the 6000-tick fallback.
        assertEquals(200, RecordDurationResolver.getDurationTicks(new ResourceLocation("records.far")));
        assertEquals(6000, RecordDurationResolver.getDurationTicks(new ResourceLocation("records.mall")));
        assertEquals(6000, RecordDurationResolver.getDurationTicks(new ResourceLocation("records.stal")));
        assertEquals(6000, RecordDurationResolver.getDurationTicks(new ResourceLocation("records.ward")));
    }

    @Test
    public void onlyTheSynchronisedPlayerFinishesTheCurrentRunWithLoopOff() throws Exception {
        play(then(GUI, "click 3", "tick 10"));
        World world = net.minecraft.server.MinecraftServer.func_71276_C().func_71218_a(0);
        EntityPlayerMP player = (EntityPlayerMP) world.field_73010_i.get(0);
        TileEntitySpeaker speaker = (TileEntitySpeaker) world.func_147438_o(0, 64, 2);
        int revision = speaker.getPlaybackRevision();
        // Neither a stale revision nor a newly made player may end the run.
        finish(player, revision - 1);
        finish(new EntityPlayerMP(world, "Stranger"), revision);
        speaker.toggleLoop();
        // With loop turned back on, a matching finish leaves the speaker PLAYING; with loop off
        // the same finish stops it.
        finish(player, revision);
        assertEquals(TileEntitySpeaker.PLAYING, speaker.getPlaybackState());
        speaker.toggleLoop();
        finish(player, revision);
        assertEquals(TileEntitySpeaker.STOPPED, speaker.getPlaybackState());
    }

    private static void finish(EntityPlayerMP player, int revision) {
        ServerPlaybackFinishQueue.INSTANCE.enqueue(player, new SpeakerFinishedMessage(0, 0, 64, 2, revision));
        Main.act("tick");
    }
}
