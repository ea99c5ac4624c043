package com.aspose.page.internal.png;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.raster.ByteArrayWriter;
import com.aspose.page.internal.runtime.DateFormatter;

public class TimeChunk extends Chunk
{
    /**
     * The time written is whatever this formatter holds. No setter exists.
     */
    private DateFormatter time = new DateFormatter();

    @Override
    protected byte[] encodeBody() {
        // Four type bytes, a 2-byte year, then one byte each for month, day, hour, minute and
        // second. The length field is 7.
        final byte[] data = new byte[11];

        ByteArrayWriter.writeUInt32(ChunkType.timeType,data,0);
        ByteArrayWriter.writeUInt16(CastHelper.toUInt16(time.getYear(),9),data,4);
        data[6] = CastHelper.toByte(time.getMonth(),9);
        data[7] = CastHelper.toByte(time.getDay(),9);
        data[8] = CastHelper.toByte(time.getHour(),9);
        data[9] = CastHelper.toByte(time.getMinute(),9);
        data[10] = CastHelper.toByte(time.getSecond(),9);

        return data;
    }
}
