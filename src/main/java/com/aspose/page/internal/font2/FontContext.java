package com.aspose.page.internal.font2;

/**
 * Options for copying or converting a font: with deep sampling the hinting tables (cvt, fpgm,
 * prep) and the glyph data are carried over as well.
 */
public class FontContext {
    private final boolean deepSampling;

    /** Options whose deep sampling is decided by isDeepSampling. */
    protected FontContext(Void derived) {
        this.deepSampling = false;
    }

    public FontContext() {
        this(false);
    }

    public FontContext(boolean deepSampling) {
        this.deepSampling = deepSampling;
    }

    /** Whether hinting tables and glyph data are copied too. */
    public boolean isDeepSampling() {
        return deepSampling;
    }
}
