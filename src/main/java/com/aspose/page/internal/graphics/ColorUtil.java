package com.aspose.page.internal.graphics;

import java.awt.Color;

/**
 * Conversions between colours and their components in the range 0..1.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** An opaque colour of red, green and blue in 0..1, clamped. */
    public static Color toColor(float red, float green, float blue) {
        return new Color(clamp(red), clamp(green), clamp(blue));
    }

    private static float clamp(float v) {
        return v < 0f ? 0f : v > 1f ? 1f : v;
    }

    /** The red, green and blue of a colour in 0..1. */
    public static float[] toComponents(Color color) {
        return color.getRGBColorComponents(null);
    }

    /**
     * Red, green and blue in 0..1 for components of a device colour space: one component is
     * gray, three are RGB, four are CMYK. The space name (DeviceGray, DeviceRGB, DeviceCMYK)
     * decides when given.
     */
    public static float[] toRgb(float[] components, String colorSpace) {
        String cs = colorSpace == null ? "" : colorSpace;
        if (cs.contains("CMYK") || (!cs.contains("RGB") && !cs.contains("Gray") && components.length == 4)) {
            float k = components[3];
            return new float[] { clamp(1f - Math.min(1f, components[0] + k)), clamp(1f - Math.min(1f, components[1] + k)),
                    clamp(1f - Math.min(1f, components[2] + k)) };
        }
        if (cs.contains("Gray") || components.length == 1) {
            float g = clamp(components[0]);
            return new float[] { g, g, g };
        }
        return new float[] { clamp(components[0]), clamp(components[1]), clamp(components[2]) };
    }
}
