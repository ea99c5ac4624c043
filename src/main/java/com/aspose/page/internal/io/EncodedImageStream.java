package com.aspose.page.internal.io;

import java.io.InputStream;

/**
 * An input stream of encoded image data that gives the image bytes both as they are used and as
 * they were stored.
 */
public abstract class EncodedImageStream extends InputStream {
    /**
     * Gets the image bytes.
     */
    public abstract byte[] getBytes();

    /**
     * Gets the image bytes as they were stored, before any decoding.
     */
    public abstract byte[] getRawBytes();
}
