/*
 * On the client, works out how long a record's sound plays, in game ticks. It resolves the sound
 * event to one pool entry, opens that entry's resource and reads it as an Ogg Vorbis stream. It
 * scans every page, taking the sample rate from the first Vorbis identification header and the
 * granule position of the last page that has one. That granule divided by the rate gives seconds.
 * Results are cached per event. Any failure, and any length under 200 ticks, yields 6000 ticks
 * (300 seconds at 20 ticks per second).
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundEventAccessorComposite;
import net.minecraft.client.audio.SoundPoolEntry;
import net.minecraft.client.resources.IResource;
import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT)
public final class RecordDurationResolver {
    private static final int FALLBACK_DURATION_TICKS = 6000;
    /**
     * Anything shorter is treated as a misread and replaced by the fallback.
     */
    private static final int MIN_RELIABLE_DURATION_TICKS = 200;
    /**
     * Fallback results are cached too, so a sound that failed once is not read again while the
     * game runs; the map has no locking.
     */
    private static final Map<ResourceLocation, Integer> CACHE = new HashMap<ResourceLocation, Integer>();

    private RecordDurationResolver() {
    }

    public static int getDurationTicks(ResourceLocation soundEvent) {
        Integer cached = CACHE.get(soundEvent);
        if (cached != null) {
            return cached.intValue();
        }
        int duration = readDurationTicks(soundEvent);
        CACHE.put(soundEvent, Integer.valueOf(duration));
        FMLLog.info("[LoopingSpeaker] Resolved %s duration as %d ticks", soundEvent, Integer.valueOf(duration));
        return duration;
    }

    private static int readDurationTicks(ResourceLocation soundEvent) {
        InputStream input = null;
        try {
            Minecraft minecraft = Minecraft.func_71410_x();
            // A sound event that has not been registered gives null and falls back at once.
            SoundEventAccessorComposite event = minecraft.func_147118_V().func_147680_a(soundEvent);
            if (event == null) {
                return FALLBACK_DURATION_TICKS;
            }
            SoundPoolEntry entry = event.func_148720_g();
            if (entry == null) {
                return FALLBACK_DURATION_TICKS;
            }
            IResource resource = minecraft.func_110442_L().func_110536_a(entry.func_148652_a());
            input = resource.func_110527_b();
            double seconds = readOggVorbisDuration(input);
            if (seconds > 0.0D && !Double.isInfinite(seconds) && !Double.isNaN(seconds)) {
                // Rounded up so the count never ends before the audio; for example 185.3 seconds
                // gives ceil(3706.0) = 3706 ticks.
                int ticks = (int) Math.ceil(seconds * 20.0D);
                // For example 7.2 seconds gives 144 ticks, which is under 200, so 6000 is
                // returned.
                return ticks < MIN_RELIABLE_DURATION_TICKS ? FALLBACK_DURATION_TICKS : ticks;
            }
            return FALLBACK_DURATION_TICKS;
        } catch (Exception ignored) {
            return FALLBACK_DURATION_TICKS;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Each Ogg page has a 27-byte header; byte 26 is the segment count and the segment table that
     * follows holds one length byte per segment, which together make up the body size. The granule
     * position is the 8-byte little-endian value at offset 6. For example, a last granule of
     * 8,820,000 at 44,100 Hz gives 200 seconds. Returns -1 when no rate or granule was found.
     */
    private static double readOggVorbisDuration(InputStream input) throws IOException {
        byte[] header = new byte[27];
        int sampleRate = 0;
        long lastGranule = -1L;
        while (readPageHeader(input, header)) {
            int segmentCount = header[26] & 0xff;
            byte[] segments = new byte[segmentCount];
            readFully(input, segments, 0, segments.length);
            int bodyLength = 0;
            for (int index = 0; index < segments.length; index++) {
                bodyLength += segments[index] & 0xff;
            }
            byte[] body = new byte[bodyLength];
            readFully(input, body, 0, body.length);
            if (sampleRate == 0) {
                sampleRate = findVorbisSampleRate(body);
            }
            long granule = readLittleEndianLong(header, 6);
            // Under the Ogg format a granule of -1 marks a page on which no packet ends, so it
            // must not replace the last real position.
            if (granule >= 0L) {
                lastGranule = granule;
            }
        }
        if (sampleRate <= 0 || lastGranule < 0L) {
            return -1.0D;
        }
        return lastGranule / (double) sampleRate;
    }

    /**
     * False only on a clean end of stream at a page boundary; a stream cut off inside a header
     * throws EOFException from readFully.
     */
    private static boolean readPageHeader(InputStream input, byte[] header) throws IOException {
        int first = input.read();
        if (first < 0) {
            return false;
        }
        header[0] = (byte) first;
        readFully(input, header, 1, header.length - 1);
        if (header[0] != 'O' || header[1] != 'g' || header[2] != 'g' || header[3] != 'S') {
            throw new IOException("Invalid OGG capture pattern");
        }
        return true;
    }

    private static int findVorbisSampleRate(byte[] body) {
        // The 16-byte bound makes sure the four rate bytes at index + 12 exist. They sit after the
        // type byte 1, "vorbis", a 4-byte version and a 1-byte channel count.
        for (int index = 0; index + 16 <= body.length; index++) {
            if (body[index] == 1
                    && body[index + 1] == 'v'
                    && body[index + 2] == 'o'
                    && body[index + 3] == 'r'
                    && body[index + 4] == 'b'
                    && body[index + 5] == 'i'
                    && body[index + 6] == 's') {
                return readLittleEndianInt(body, index + 12);
            }
        }
        // 0 makes the caller keep looking on later pages.
        return 0;
    }

    private static int readLittleEndianInt(byte[] bytes, int offset) {
        // A rate with the top bit set reads as negative and is rejected by the sampleRate check.
        return (bytes[offset] & 0xff)
                | ((bytes[offset + 1] & 0xff) << 8)
                | ((bytes[offset + 2] & 0xff) << 16)
                | ((bytes[offset + 3] & 0xff) << 24);
    }

    private static long readLittleEndianLong(byte[] bytes, int offset) {
        long value = 0L;
        // Works from the last byte down to the first, so bytes[offset] ends up least significant;
        // eight 0xff bytes give -1.
        for (int index = 7; index >= 0; index--) {
            value = (value << 8) | (bytes[offset + index] & 0xffL);
        }
        return value;
    }

    private static void readFully(InputStream input, byte[] bytes, int offset, int length) throws IOException {
        int total = 0;
        // read may return fewer bytes than asked, so it is called repeatedly until the range is
        // full; end of stream before that throws.
        while (total < length) {
            int count = input.read(bytes, offset + total, length - total);
            if (count < 0) {
                throw new EOFException();
            }
            total += count;
        }
    }
}
