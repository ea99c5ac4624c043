package com.aspose.page.internal.font2;

/**
 * Process-wide options of the font engine: how parsing errors are handled, whether glyph
 * substitution is forced and which name table platform is preferred.
 */
public class FontOptions {
    /** Strict rethrows font data errors; Tolerant keeps what was read and goes on. */
    public enum ErrorMode {
        Strict, Tolerant
    }

    public enum ErrorHandling {
        Strict, Tolerant
    }

    public enum ParseMode {
        Strict, Tolerant
    }

    /** The Windows platform id, whose names are read by default. */
    private static final int PLATFORM_WINDOWS = 3;
    private static final FontOptions INSTANCE = new FontOptions();

    private volatile ErrorMode errorMode = ErrorMode.Strict;
    private volatile boolean substitutionForced;
    private volatile int defaultPlatform = PLATFORM_WINDOWS;

    private FontOptions() {
    }

    public static FontOptions getInstance() {
        return INSTANCE;
    }

    public ErrorMode getErrorMode() {
        return errorMode;
    }

    public void setErrorMode(ErrorMode value) {
        errorMode = value;
    }

    public ErrorHandling getErrorHandling() {
        return errorMode == ErrorMode.Tolerant ? ErrorHandling.Tolerant : ErrorHandling.Strict;
    }

    public ParseMode getParseMode() {
        return errorMode == ErrorMode.Tolerant ? ParseMode.Tolerant : ParseMode.Strict;
    }

    public boolean isSubstitutionForced() {
        return substitutionForced;
    }

    public void setSubstitutionForced(boolean value) {
        substitutionForced = value;
    }

    public int getDefaultPlatform() {
        return defaultPlatform;
    }

    public void setDefaultPlatform(int value) {
        defaultPlatform = value;
    }
}
