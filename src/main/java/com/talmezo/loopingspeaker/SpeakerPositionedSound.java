/*
 * Client sound anchored at a speaker's block center whose volume this class sets itself.
 * Attenuation is off, so the engine does not fade it by distance. Volume falls linearly from full
 * at the speaker to the floor value at the configured radius. It is recomputed on every sound tick
 * and whenever setRadius changes the radius, which is always clamped to the speaker's allowed
 * range.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.MovingSound;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT)
public class SpeakerPositionedSound extends MovingSound {
    /**
     * Lowest volume ever set; being out of range and having no player both give this instead of
     * zero.
     */
    private static final float SILENT_VOLUME = 0.0001F;

    private final float speakerX;
    private final float speakerY;
    private final float speakerZ;
    private int configuredRadius;

    public SpeakerPositionedSound(ResourceLocation resourceLocation, int x, int y, int z, int radius) {
        super(resourceLocation);
        // Adds 0.5 to each block coordinate to place the sound at the block's center.
        this.speakerX = x + 0.5F;
        this.speakerY = y + 0.5F;
        this.speakerZ = z + 0.5F;
        this.field_147660_d = speakerX;
        this.field_147661_e = speakerY;
        this.field_147658_f = speakerZ;
        this.field_147663_c = 1.0F;
        // The engine does not repeat the sound, and it starts with no repeat delay.
        this.field_147659_g = false;
        this.field_147665_h = 0;
        this.field_147666_i = ISound.AttenuationType.NONE;
        this.configuredRadius = clampRadius(radius);
        this.updateAudibleVolume();
    }

    public void setRadius(int radius) {
        this.configuredRadius = clampRadius(radius);
        this.updateAudibleVolume();
    }

    @Override
    public void func_73660_a() {
        this.updateAudibleVolume();
    }

    private void updateAudibleVolume() {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null) {
            this.field_147662_b = SILENT_VOLUME;
            return;
        }

        double distance = Math.sqrt(minecraft.field_71439_g.func_70092_e(speakerX, speakerY, speakerZ));
        // Example: radius 16 at distance 4 gives 1 - 0.25 = 0.75; at distance 20 it gives -0.25,
        // which is clamped to 0 and then raised to SILENT_VOLUME.
        float amount = 1.0F - (float) (distance / configuredRadius);
        this.field_147662_b = Math.max(SILENT_VOLUME, MathHelper.func_76131_a(amount, 0.0F, 1.0F));
    }

    private int clampRadius(int radius) {
        // Clamps to the same MIN_SOUND_RADIUS to MAX_SOUND_RADIUS bounds the screen's slider uses.
        return Math.max(TileEntitySpeaker.MIN_SOUND_RADIUS, Math.min(TileEntitySpeaker.MAX_SOUND_RADIUS, radius));
    }
}
