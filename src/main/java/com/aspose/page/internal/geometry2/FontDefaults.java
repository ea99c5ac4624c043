package com.aspose.page.internal.geometry2;

/**
 * The font settings that apply when a document names none: the default family is Times New
 * Roman, the family font resolution falls back to first.
 */
public final class FontDefaults {
    private static final FontDefaults INSTANCE = new FontDefaults();

    private final String defaultFamily = "Times New Roman";

    private FontDefaults() {
    }

    public static FontDefaults getInstance() {
        return INSTANCE;
    }

    /** The settings themselves. */
    public FontDefaults getConfig() {
        return this;
    }

    public String getDefaultFamily() {
        return defaultFamily;
    }
}
