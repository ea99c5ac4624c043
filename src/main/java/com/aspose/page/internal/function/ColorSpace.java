package com.aspose.page.internal.function;

/**
 * A PDF colour space of image data: its name and its number of colour components. The instances
 * are shared, so they can be compared by reference.
 */
public final class ColorSpace {

    private static final ColorSpace DEVICE_GRAY = new ColorSpace("DeviceGray", 1);
    private static final ColorSpace DEVICE_RGB = new ColorSpace("DeviceRGB", 3);
    private static final ColorSpace INDEXED = new ColorSpace("Indexed", 1);

    private final String name;
    private final int componentCount;

    private ColorSpace(String name, int componentCount) {
        this.name = name;
        this.componentCount = componentCount;
    }

    public static ColorSpace deviceGray() {
        return DEVICE_GRAY;
    }

    public static ColorSpace deviceRgb() {
        return DEVICE_RGB;
    }

    public static ColorSpace indexed() {
        return INDEXED;
    }

    /**
     * The colour space of pixel data in the given mode: 0 RGB, 1 palette indices, 2 gray.
     */
    public static ColorSpace fromMode(int mode) {
        switch (mode) {
            case 1:
                return INDEXED;
            case 2:
                return DEVICE_GRAY;
            default:
                return DEVICE_RGB;
        }
    }

    public String getName() {
        return name;
    }

    public int getComponentCount() {
        return componentCount;
    }
}
