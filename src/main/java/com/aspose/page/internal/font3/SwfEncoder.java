package com.aspose.page.internal.font3;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Compresses the body of a movie file the way the compressed SWF format stores it.
 */
public final class SwfEncoder
{
    private SwfEncoder()
    {
    }

    /**
     * Deflates the data.
     *
     * @param format 1 for a zlib stream (with header and checksum), any other value for raw deflate data.
     */
    public static byte[] encode(byte[] data, int format)
    {
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, format != 1);
        try
        {
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
            byte[] buffer = new byte[0x10000];
            while (!deflater.finished())
            {
                int n = deflater.deflate(buffer);
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
        finally
        {
            deflater.end();
        }
    }
}
