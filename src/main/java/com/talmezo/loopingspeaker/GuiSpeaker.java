/*
 * Draws the client screen for a speaker container and turns clicks into numbered actions sent to
 * the server through the player controller, along with the container window id. Play, stop, loop
 * and eject are sent as their button ids. The range slider sends ACTION_SET_RANGE_BASE plus the
 * chosen radius. On each frame the screen reads playback, loop and radius state back from the
 * container and enables the buttons only while a record is loaded. The pending value in
 * lastSentRange keeps a slider move from being overwritten by an older server radius before the
 * server confirms it.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.client.config.GuiSlider;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemRecord;
import net.minecraft.item.ItemStack;

@SideOnly(Side.CLIENT)
public class GuiSpeaker extends GuiContainer implements GuiSlider.ISlider {
    /**
     * Source of every displayed value: speaker record, loop flag, playback state and sound radius.
     */
    private final ContainerSpeaker speakerContainer;
    private GuiButton loopButton;
    private GuiSlider rangeSlider;
    /**
     * Set only while the screen moves the slider to the server value, so that change is not sent
     * back as a user edit.
     */
    private boolean suppressSliderCallback;
    /**
     * Radius last sent and not yet confirmed by the server; -1 means nothing is pending.
     */
    private int lastSentRange = -1;

    public GuiSpeaker(ContainerSpeaker container) {
        super(container);
        speakerContainer = container;
        // Panel width and height in pixels; the base class centers the panel with them, giving the
        // field_147003_i and field_147009_r offsets used below.
        field_146999_f = 176;
        field_147000_g = 152;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_73866_w_() {
        super.func_73866_w_();

        // The list is cleared before the controls are added again, because this runs again
        // whenever the screen is resized.
        field_146292_n.clear();
        field_146292_n.add(new GuiButton(ContainerSpeaker.ACTION_PLAY, field_147003_i + 8, field_147009_r + 72, 78, 20, I18n.func_135052_a("gui.loopingspeaker.play")));
        field_146292_n.add(new GuiButton(ContainerSpeaker.ACTION_STOP, field_147003_i + 90, field_147009_r + 72, 78, 20, I18n.func_135052_a("gui.loopingspeaker.stop")));

        loopButton = new GuiButton(ContainerSpeaker.ACTION_TOGGLE_LOOP, field_147003_i + 8, field_147009_r + 98, 78, 20, getLoopButtonText());
        field_146292_n.add(loopButton);

        field_146292_n.add(new GuiButton(ContainerSpeaker.ACTION_EJECT, field_147003_i + 90, field_147009_r + 98, 78, 20,
                I18n.func_135052_a("gui.loopingspeaker.eject")));

        // Slider with id 5, no decimals and a visible label, starting at the container radius;
        // this screen receives its change callbacks.
        rangeSlider = new GuiSlider(5, field_147003_i + 8, field_147009_r + 124, 160, 20,
                I18n.func_135052_a("gui.loopingspeaker.range_prefix"),
                I18n.func_135052_a("gui.loopingspeaker.range_suffix"),
                TileEntitySpeaker.MIN_SOUND_RADIUS, TileEntitySpeaker.MAX_SOUND_RADIUS, speakerContainer.getSoundRadius(), false, true, this);
        field_146292_n.add(rangeSlider);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Disabled buttons do nothing, and the slider is skipped because it reports through
        // onChangeSliderValue instead.
        if (!button.field_146124_l || button == rangeSlider) {
            return;
        }
        field_146297_k.field_71442_b.func_78756_a(field_147002_h.field_75152_c, button.field_146127_k);
    }

    @Override
    public void onChangeSliderValue(GuiSlider slider) {
        if (suppressSliderCallback || field_146297_k == null) {
            return;
        }
        int radius = slider.getValueInt();
        // Dragging fires this on every mouse move, so an unchanged integer radius is not sent
        // again.
        if (radius == lastSentRange) {
            return;
        }
        lastSentRange = radius;
        field_146297_k.field_71442_b.func_78756_a(field_147002_h.field_75152_c, ContainerSpeaker.ACTION_SET_RANGE_BASE + radius);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        boolean hasRecord = speakerContainer.getSpeaker().hasRecord();
        for (int index = 0; index < field_146292_n.size(); index++) {
            GuiButton button = (GuiButton) field_146292_n.get(index);
            // The slider stays usable without a record; all other buttons work only while one is
            // loaded.
            button.field_146124_l = button == rangeSlider || hasRecord;
        }
        loopButton.field_146126_j = getLoopButtonText();
        int serverRadius = speakerContainer.getSoundRadius();
        // Resync only when the user is not dragging and no different value is pending. Example:
        // the user sets 16 while the server still reports 8, so lastSentRange 16 differs from 8
        // and the slider stays at 16 until the server reports 16.
        if (!rangeSlider.dragging && rangeSlider.getValueInt() != serverRadius
                && (lastSentRange < 0 || lastSentRange == serverRadius)) {
            suppressSliderCallback = true;
            rangeSlider.setValue(serverRadius);
            rangeSlider.updateSlider();
            suppressSliderCallback = false;
        }
        // The server has confirmed the sent radius, so later server changes may move the slider
        // again.
        if (serverRadius == lastSentRange) {
            lastSentRange = -1;
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);

        ItemStack record = speakerContainer.getSpeaker().getRecord();
        // Shows the record tooltip while the mouse is inside the 20 by 20 slot drawn at offset
        // 13,32.
        if (record != null && mouseX >= field_147003_i + 13 && mouseX < field_147003_i + 33
                && mouseY >= field_147009_r + 32 && mouseY < field_147009_r + 52) {
            func_146285_a(record, mouseX, mouseY);
        }

    }

    private String getLoopButtonText() {
        return I18n.func_135052_a(speakerContainer.isLoopEnabled() ? "gui.loopingspeaker.loop_on" : "gui.loopingspeaker.loop_off");
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // A raised grey body, then a sunken info area, then the sunken record slot inside it.
        drawRaisedPanel(field_147003_i, field_147009_r, field_147003_i + field_146999_f, field_147009_r + field_147000_g, 0xFFC6C6C6);
        drawInsetPanel(field_147003_i + 8, field_147009_r + 23, field_147003_i + 168, field_147009_r + 64, 0xFF8B8B8B);
        drawInsetPanel(field_147003_i + 13, field_147009_r + 32, field_147003_i + 33, field_147009_r + 52, 0xFF8B8B8B);
    }

    private void drawRaisedPanel(int left, int top, int right, int bottom, int fillColor) {
        // Three overlapping fills, each one pixel further in on one axis, cut the corners
        // diagonally.
        func_73734_a(left + 2, top, right - 2, bottom, fillColor);
        func_73734_a(left + 1, top + 1, right - 1, bottom - 1, fillColor);
        func_73734_a(left, top + 2, right, bottom - 2, fillColor);

        // White highlight along the top and left edges with a corner step, dark shadow along the
        // bottom and right.
        func_73734_a(left + 2, top, right - 2, top + 1, 0xFFFFFFFF);
        func_73734_a(left + 1, top + 1, left + 2, top + 2, 0xFFFFFFFF);
        func_73734_a(left, top + 2, left + 1, bottom - 2, 0xFFFFFFFF);

        func_73734_a(right - 1, top + 2, right, bottom - 2, 0xFF555555);
        func_73734_a(right - 2, bottom - 2, right - 1, bottom - 1, 0xFF555555);
        func_73734_a(left + 2, bottom - 1, right - 2, bottom, 0xFF555555);
    }

    private void drawInsetPanel(int left, int top, int right, int bottom, int fillColor) {
        func_73734_a(left + 1, top, right - 1, bottom, fillColor);
        func_73734_a(left, top + 1, right, bottom - 1, fillColor);

        // Dark along the top and left, white along the bottom and right, so the area looks sunken,
        // the reverse of the raised panel.
        func_73734_a(left + 1, top, right - 1, top + 1, 0xFF373737);
        func_73734_a(left, top + 1, left + 1, bottom - 1, 0xFF373737);
        func_73734_a(right - 1, top + 1, right, bottom - 1, 0xFFFFFFFF);
        func_73734_a(left + 1, bottom - 1, right - 1, bottom, 0xFFFFFFFF);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String title = I18n.func_135052_a("gui.loopingspeaker.title");
        field_146289_q.func_78276_b(title, 8, 7, 0x404040);

        ItemStack record = speakerContainer.getSpeaker().getRecord();
        String recordName = record == null ? I18n.func_135052_a("gui.loopingspeaker.empty") : getRecordName(record);
        // 126 pixels is the space from x 38 to the right edge of the info area.
        recordName = trimWithEllipsis(recordName, 126);
        field_146289_q.func_78276_b(recordName, 38, 32, 0x202020);

        if (record != null) {
            // Item drawn at 15,34, two pixels inside the inset slot at 13,32.
            field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(), record, 15, 34);
        }

        String stateKey = "gui.loopingspeaker.stopped";
        if (speakerContainer.getPlaybackState() == TileEntitySpeaker.PLAYING) {
            stateKey = "gui.loopingspeaker.playing";
        }
        String state = I18n.func_135052_a(stateKey);
        field_146289_q.func_78276_b(state, 38, 47, 0x404040);
    }

    private String getRecordName(ItemStack record) {
        // Records report their own title; any other item falls back to its display name.
        if (record.func_77973_b() instanceof ItemRecord) {
            return ((ItemRecord) record.func_77973_b()).func_150927_i();
        }
        return record.func_82833_r();
    }

    private String trimWithEllipsis(String text, int maximumWidth) {
        if (field_146289_q.func_78256_a(text) <= maximumWidth) {
            return text;
        }
        String ellipsis = "...";
        // Keeps the longest prefix that fits in the maximum width minus the width of "...", so
        // prefix and ellipsis together stay within maximumWidth.
        return field_146289_q.func_78269_a(text, maximumWidth - field_146289_q.func_78256_a(ellipsis)) + ellipsis;
    }
}
