package com.aspose.xps;

/**
 * Represents base class for all load options.
 */
public abstract class LoadOptions {

    private FormatKind format = FormatKind.Xps;

    /**
     * The source format replaces the Xps default; the value is stored as given.
     */
    LoadOptions(FormatKind sourceFormat) {
        format = sourceFormat;
    }

    FormatKind getFormat() {
        return format;
    }
}
