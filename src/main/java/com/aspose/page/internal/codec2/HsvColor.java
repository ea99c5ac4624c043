/*
 * Represents a color as hue, saturation and brightness, each on a 0..255 scale, plus an alpha
 * value, and converts to and from Color2. fromRgb and toRgb do the conversions. The adjust methods
 * go through fromRgb, change one component, clamp it to 0..255 and convert back with toRgb. copy,
 * copyTo and the two clone methods duplicate all four fields, and equality compares them exactly.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.structs.Struct;
import com.aspose.page.internal.units.Color2;

public class HsvColor extends Struct {
    private float hue;
    private float saturation;
    private float brightness;
    private int alpha;

    public HsvColor() {
    }

    public HsvColor(float hue, float saturation, float brightness) {
        this(255, hue, saturation, brightness);
    }

    /**
     * Hue, saturation and brightness are clamped to 0..255, but alpha is stored as given.
     */
    public HsvColor(int alpha, float hue, float saturation, float brightness) {
        this.alpha = alpha;
        this.hue = MathUtil.min(MathUtil.max(hue, 0f), 255f);
        this.saturation = MathUtil.min(MathUtil.max(saturation, 0f), 255f);
        this.brightness = MathUtil.min(MathUtil.max(brightness, 0f), 255f);
    }

    public HsvColor(Color2 seedColor) {
        HsvColor hsb = fromRgb(seedColor).copy();

        alpha = hsb.alpha;
        hue = hsb.hue;
        saturation = hsb.saturation;
        brightness = hsb.brightness;
    }

    public float getHue() {
        return hue;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getBrightness() {
        return brightness;
    }

    /**
     * Unlike the constructor, this setter stores the value without clamping.
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public int getAlpha() {
        return alpha;
    }

    public Color2 toColor() {
        return toRgb(this.copy());
    }

    public static Color2 adjustHue(Color2 source, float adjustment) {
        HsvColor hsb = fromRgb(source).copy();

        // The adjustment is in 0..255 hue units, so +85 turns about 120 degrees, e.g. pure red
        // toward green; the result is clamped, not wrapped, so it stops at 255.
        hsb.hue += adjustment;
        hsb.hue = MathUtil.min(MathUtil.max(hsb.hue, 0f), 255f);

        return toRgb(hsb.copy());
    }

    public static Color2 adjustSaturation(Color2 source, float adjustment) {
        HsvColor hsb = fromRgb(source).copy();

        hsb.saturation += adjustment;
        hsb.saturation = MathUtil.min(MathUtil.max(hsb.saturation, 0f), 255f);

        return toRgb(hsb.copy());
    }

    public static Color2 adjustBrightness(Color2 source, float adjustment) {
        HsvColor hsb = fromRgb(source).copy();

        hsb.brightness += adjustment;
        hsb.brightness = MathUtil.min(MathUtil.max(hsb.brightness, 0f), 255f);

        return toRgb(hsb.copy());
    }

    public static Color2 toRgb(HsvColor hsb) {
        float r = hsb.brightness;
        float g = hsb.brightness;
        float b = hsb.brightness;

        if (hsb.saturation != 0) {
            float max = hsb.brightness;
            // dif is the spread between the largest and smallest channel, and min is the smallest;
            // e.g. brightness 200 and saturation 255 give dif 200 and min 0.
            float dif = hsb.brightness * hsb.saturation / 255f;
            float min = hsb.brightness - dif;

            // Hue is stored in the 0..255 range; convert it to degrees.
            float h = hsb.hue * 360f / 255f;

            // Each 60 degree sector fixes one channel at max and one at min and ramps the third
            // linearly; e.g. h = 120 falls in the third sector, giving r = min, g = max and b =
            // min.
            if (h < 60f) {
                r = max;
                g = h * dif / 60f + min;
                b = min;
            } else if (h < 120f) {
                r = -(h - 120f) * dif / 60f + min;
                g = max;
                b = min;
            } else if (h < 180f) {
                r = min;
                g = max;
                b = (h - 120f) * dif / 60f + min;
            } else if (h < 240f) {
                r = min;
                g = -(h - 240f) * dif / 60f + min;
                b = max;
            } else if (h < 300f) {
                r = (h - 240f) * dif / 60f + min;
                g = min;
                b = max;
            } else if (h <= 360f) {
                r = max;
                g = min;
                b = -(h - 360f) * dif / 60f + min;
            } else {
                // A hue beyond 360 degrees gives black.
                r = 0;
                g = 0;
                b = 0;
            }
        }
        // Channels are clamped to 0..255 and converted with CommonUtils.roundToInt; alpha passes
        // through unchanged.
        return new Color2(
                hsb.alpha,
                CommonUtils.roundToInt(MathUtil.min(MathUtil.max(r, 0f), 255f)),
                CommonUtils.roundToInt(MathUtil.min(MathUtil.max(g, 0f), 255f)),
                CommonUtils.roundToInt(MathUtil.min(MathUtil.max(b, 0f), 255f)));
    }

    /**
     * Hue is computed in degrees from the maximum channel, then scaled to 0..255; e.g. (0,255,0)
     * gives 120 degrees, hue 85, saturation 255 and brightness 255.
     */
    public static HsvColor fromRgb(Color2 seedColor) {
        HsvColor hsb = new HsvColor(0f, 0f, 0f);
        hsb.alpha = seedColor.getAlpha();
        float r = seedColor.getRed();
        float g = seedColor.getGreen();
        float b = seedColor.getBlue();
        float max = MathUtil.max(r, MathUtil.max(g, b));
        // All-black input returns zero hue, saturation and brightness and keeps only the alpha;
        // this also avoids dividing by max below.
        if (max <= 0f) {
            return hsb;
        }
        float min = MathUtil.min(r, MathUtil.min(g, b));
        float dif = max - min;
        if (max > min) {
            if (g == max) {
                hsb.hue = ((b - r) / dif) * 60f + 120f;
            } else if (b == max) {
                hsb.hue = ((r - g) / dif) * 60f + 240f;
            } else if (b > g) {
                hsb.hue = ((g - b) / dif) * 60f + 360f;
            } else {
                hsb.hue = ((g - b) / dif) * 60f;
            }
            if (hsb.hue < 0f)
                hsb.hue = hsb.hue + 360f;
        } else
            hsb.hue = 0f;
        // Scale hue from degrees to the 0..255 range.
        hsb.hue *= 0.7083333f;
        // Saturation is the channel spread relative to max, scaled to 0..255; brightness is the
        // maximum channel itself.
        hsb.saturation = (dif / max) * 255f;
        hsb.brightness = max;

        return hsb;
    }

    public void copyTo(HsvColor target) {
        target.hue = hue;
        target.saturation = saturation;
        target.brightness = brightness;
        target.alpha = alpha;
    }

    public HsvColor copy() {
        HsvColor copy = new HsvColor();

        copyTo(copy);

        return copy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsHsb(HsvColor hsb) {
        // Uses exact float comparison, so values that differ only by rounding are unequal.
        return hsb.hue == hue &&
                hsb.saturation == saturation &&
                hsb.brightness == brightness &&
                hsb.alpha == alpha;
    }

    @Override
    public boolean equals(Object value) {
        if (ObjectUtils.referenceEquals(null, value)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, value)) {
            return true;
        }
        if (!(value instanceof HsvColor)) {
            return false;
        }
        return equalsHsb((HsvColor) value);
    }

    public static boolean areEqual(HsvColor a, HsvColor b) {
        // Delegates to a.equals, so a null first argument throws NullPointerException.
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not an HsvColor throws ClassCastException.
        this.copyTo((HsvColor) target);
    }
}
