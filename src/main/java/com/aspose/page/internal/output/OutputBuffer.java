package com.aspose.page.internal.output;

import com.aspose.page.internal.streams.CountingOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The output of a document writer: passes the bytes on to the target stream and counts them.
 */
public class OutputBuffer extends CountingOutputStream {

    public OutputBuffer(OutputStream stream) {
        super(stream);
    }

    /** The stream the bytes go to. */
    public OutputStream getStream() {
        return out;
    }

    /** The number of bytes written so far. */
    public long size() {
        return getBytesWritten();
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
