package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.InputStream;

/**
 * A source of data bytes for operators that read data (image, eexec, filters).
 */
public interface StreamSource {

    /** The stream the data is read from. */
    <T extends InputStream> T getStream();

    /** Reads the next byte; -1 at the end of the data. */
    int readByte() throws IOException;

    /** The data as an input stream. */
    InputStream getInputStream() throws IOException;

    /** Goes back to the start of the data, where the source allows it. */
    void rewind() throws IOException;
}
