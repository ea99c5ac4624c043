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
}
