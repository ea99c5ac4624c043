package com.aspose.page.internal.font;

import com.aspose.page.internal.io.BaseStream;

/**
 * Base class for different sources of fonts.
 */
public abstract class FontSource {
    /**
     * Get the bytes of font.
     */
    abstract public BaseStream getFont();

    /**
     * Get font index.
     * @return Index of the font.
     */
    abstract public int getIndex();

    /**
     * Checks if source is valid.
     */
    abstract public boolean isValid();

    /**
     * Opens the font data; the same stream as {@link #getFont()}.
     */
    public BaseStream openStream() {
        return getFont();
    }

    /**
     * Gets the font data stream; the same stream as {@link #getFont()}.
     */
    public BaseStream getStream() {
        return openStream();
    }

    /**
     * Gets the identifier of the source, its index.
     */
    public int getId() {
        return getIndex();
    }

    /**
     * Gets the length of the source, its index.
     */
    public int length2() {
        return getIndex();
    }

    /**
     * Checks if the source can be read.
     */
    public boolean isPlain() {
        return isValid();
    }
}
