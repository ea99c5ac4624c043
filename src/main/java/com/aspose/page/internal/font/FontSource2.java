package com.aspose.page.internal.font;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;

/**
 * Represents a font whose data is held in memory.
 */
public class FontSource2 extends FontSource {
    private final byte[] data;

    /**
     * Initialize new instance of FontSource2.
     * @param data Bytes of the font.
     */
    public FontSource2(byte[] data) {
        this.data = data;
    }

    /**
     * Gets the bytes of the font.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * Get the bytes of font as a new read-only stream.
     */
    @Override
    public BaseStream getFont() {
        return new ByteStream(this.data, false);
    }

    /**
     * Get font index, the length of the data.
     */
    @Override
    public int getIndex() {
        return this.data == null ? 0 : this.data.length;
    }

    /**
     * Checks that there is some data.
     */
    @Override
    public boolean isValid() {
        return this.data != null && this.data.length > 0;
    }
}
