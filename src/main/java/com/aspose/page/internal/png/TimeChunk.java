/*
 * Encodes the time chunk from its own DateFormatter field, which is created with the chunk and has
 * no setter in this class.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.raster.ByteArrayWriter;
import com.aspose.page.internal.runtime.DateFormatter;

public class TimeChunk extends Chunk
{
    private DateFormatter time = new DateFormatter();

    @Override
    protected byte[] encodeBody() {
        // 4 bytes of type code, 2 for the year, then one byte each for month, day, hour, minute
        // and second: 11.
        final byte[] data = new byte[11];

        ByteArrayWriter.writeUInt32(ChunkType.timeType,data,0);
        ByteArrayWriter.writeUInt16(CastHelper.castToUInt16(time.getYear(),9),data,4);
        data[6] = (byte) time.getMonth();
        data[7] = (byte) time.getDay();
        data[8] = (byte) time.getHour();
        data[9] = (byte) time.getMinute();
        data[10] = (byte) time.getSecond();

        return data;
    }
}
