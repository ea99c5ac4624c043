/*
 * Base for the chunk classes: a subclass builds the body, a 4-byte type code followed by its data,
 * and write puts the length field before it and a CRC after it.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.io.ByteStream;

public abstract class Chunk {

    public void write(com.aspose.page.internal.pngcodec.PngStreamWriter stream) {
        final ByteStream body = new ByteStream(encodeBody());
        final com.aspose.page.internal.checksum.Crc32 calc = new com.aspose.page.internal.checksum.Crc32();
        // the length field does not count the 4-byte chunk type
        final long len = body.getLength() - 4;
        // The CRC runs over the whole body, so it covers the type code as well as the data.
        final int crc = calc.compute(body);

        stream.writeUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(len, 11));
        stream.write(body.toArray(), 0, (int) body.getLength());
        stream.writeUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(crc, 9));
    }

    protected abstract byte[] encodeBody();
}
