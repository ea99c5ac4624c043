package com.aspose.page.internal.checksum;

import com.aspose.page.internal.io.BaseStream;

import java.util.zip.CRC32;

/**
 * Computes the CRC-32 of data, as PNG chunks and ZIP entries use it.
 */
public class Crc32
{
    /**
     * Computes the CRC of the whole stream; its position is left at the end.
     */
    public int compute(BaseStream stream)
    {
        CRC32 crc = new CRC32();
        stream.setPosition(0);
        byte[] buffer = new byte[0x10000];
        int n;
        while ((n = stream.read(buffer, 0, buffer.length)) > 0)
        {
            crc.update(buffer, 0, n);
        }
        return (int) crc.getValue();
    }
}
