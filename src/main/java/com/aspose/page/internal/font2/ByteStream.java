package com.aspose.page.internal.font2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteStream extends AbstractStreamSource {
    private byte[] data;

    private ByteStream() {
    }

    public ByteStream(byte[] data) {
        // The array is stored, not copied; getData and getState use this same array.
        this.data = data;
    }

    /**
     * Initializes the memory stream from byte array.
     *
     * @return Stream reference
     */
    @Override
    public InputStream openStream() {
        // Each call opens a fresh stream over the data, starting at position 0.
        return new ByteArrayInputStream(data);
    }

    /**
     * Returns the stream according to the contract.
     *
     * @return stream as described by abstract method
     */
    @Override
    com.aspose.page.internal.io.BaseStream getStreamInfo() {
        return new com.aspose.page.internal.io.MemoryStream(data);
    }

    /**
     * Returns the length of the stream - is the length of data array.
     *
     * @return the length of the stream as described by abstract method
     */
    @Override
    long getStreamLength() {
        return data.length;
    }

    /**
     * Returns the source byte array.
     *
     * @return underlying byte array
     */
    byte[] getData() {
        return data;
    }

    /**
     * Returns a new instance of this class.
     *
     * @return new object
     */
    @Override
    public Object getState() {
        // The new instance shares the same array.
        return new ByteStream(data);
    }
}
