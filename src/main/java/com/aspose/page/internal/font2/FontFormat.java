package com.aspose.page.internal.font2;

/**
 * Specifies a font format.
 */
public enum FontFormat {
    TTF,
    WOFF,
    WOFF2,
    SVG,
    OTF;

    public static FontFormat[] getAllFormats() {
        return FontFormat.class.getEnumConstants().clone();
    }

    /**
     * Gets the format by the specified name.
     *
     * @param name Name of the format to get.
     */
    public static FontFormat fromName(final String name) {
        return Enum.valueOf(FontFormat.class, name);
    }
}
