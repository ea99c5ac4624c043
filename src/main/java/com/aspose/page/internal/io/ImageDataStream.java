package com.aspose.page.internal.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream of image data whose remaining bytes can be read at once.
 */
public abstract class ImageDataStream extends InputStream {
    /**
     * Reads all the remaining bytes.
     */
    public byte[] readAllBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = read(buf, 0, buf.length)) > 0)
            out.write(buf, 0, n);
        return out.toByteArray();
    }
}
