// Stand-in for the game: see README.
package cpw.mods.fml.client.config;

import net.minecraft.client.gui.GuiButton;

public class GuiSlider extends GuiButton {
    public boolean dragging;
    private double sliderValue;
    private final double minValue;
    private final double maxValue;
    private final String prefix;
    private final String suffix;
    private final ISlider parent;

    public GuiSlider(int id, int xPos, int yPos, int width, int height, String prefix, String suf, double minVal, double maxVal, double currentVal, boolean showDec, boolean drawStr, ISlider par) {
        super(id, xPos, yPos, width, height, prefix);
        this.prefix = prefix;
        this.suffix = suf;
        this.minValue = minVal;
        this.maxValue = maxVal;
        this.parent = par;
        setValue(currentVal);
        // showDec and drawStr are ignored, so the label is always the prefix, the rounded integer
        // and the suffix; FML's slider shows decimals when showDec is set.
        field_146126_j = prefix + getValueInt() + suffix;
    }

    public double getValue() {
        return sliderValue * (maxValue - minValue) + minValue;
    }

    public int getValueInt() {
        return (int) Math.round(getValue());
    }

    public void setValue(double value) {
        sliderValue = (value - minValue) / (maxValue - minValue);
    }

    public void updateSlider() {
        sliderValue = Math.max(0.0D, Math.min(1.0D, sliderValue));
        field_146126_j = prefix + getValueInt() + suffix;
        if (parent != null) {
            parent.onChangeSliderValue(this);
        }
    }

    public interface ISlider {
        void onChangeSliderValue(GuiSlider slider);
    }
}
