package com.aspose.page.internal.hashing;

import java.util.zip.CRC32;

/**
 * The CRC-32 of ISO 3309, as PNG chunks and ZIP entries use it.
 */
public class Checksum {

    public int compute(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return (int) crc.getValue();
    }
}
