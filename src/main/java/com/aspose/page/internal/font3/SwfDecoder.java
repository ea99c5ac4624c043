package com.aspose.page.internal.font3;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decompresses the body of a compressed SWF movie.
 */
public final class SwfDecoder
{
    private SwfDecoder()
    {
    }

    /**
     * Inflates the data from an offset to its end.
     *
     * @param format 1 for a zlib stream (with header and checksum), any other value for raw deflate data.
     * @throws IllegalArgumentException when the data is not deflated data.
     */
    public static byte[] decode(byte[] data, int offset, int format)
    {
        Inflater inflater = new Inflater(format != 1);
        try
        {
            inflater.setInput(data, offset, data.length - offset);
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
            byte[] buffer = new byte[0x10000];
            while (!inflater.finished())
            {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
                {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
        catch (DataFormatException e)
        {
            throw new IllegalArgumentException("The movie data is not deflated data.", e);
        }
        finally
        {
            inflater.end();
        }
    }
}
