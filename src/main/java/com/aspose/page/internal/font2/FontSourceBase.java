package com.aspose.page.internal.font2;

/**
 * Where the data of a font comes from.
 */
public abstract class FontSourceBase {
    public abstract String getName();

    public abstract AbstractStreamSource getStreamSource();
}
