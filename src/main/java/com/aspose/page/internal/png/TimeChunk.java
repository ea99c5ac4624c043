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
        ByteArrayWriter.writeUInt16(CastHelper.castToUInt16(time.getYear(),9),data,4);
        data[6] = CastHelper.castToByte(time.getMonth(),9);
        data[7] = CastHelper.castToByte(time.getDay(),9);
        data[8] = CastHelper.castToByte(time.getHour(),9);
        data[9] = CastHelper.castToByte(time.getMinute(),9);
        data[10] = CastHelper.castToByte(time.getSecond(),9);

        return data;
    }
}
