/*
 * Holds the chromaticity chunk: four points (white point, red, green, blue) that encodeBody packs
 * into a 36-byte body, which Chunk.write then frames with a length and a CRC. The getters hand out
 * the live Point objects, so changing what they return changes what gets encoded. The copy methods
 * fill a caller's Point instead.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.raster.ByteArrayWriter;
import com.aspose.page.internal.raster.Point;

public class Chromaticity extends Chunk {
    private Point blue = new Point();

    public Point getBlue() {
        return blue;
    }

    public void copyBlueTo(Point blue) { blue.copyFrom(this.blue); }

    private Point green = new Point();

    public Point getGreen() {
        return green;
    }

    public void copyGreenTo(Point green) { green.copyFrom(this.green); }

    private Point red = new Point();

    public Point getRed() {
        return red;
    }

    public void copyRedTo(Point red) { red.copyFrom(this.red); }


    private Point whitePoint = new Point();

    public Point getWhitePoint() {
        return whitePoint;
    }

    public void copyWhitePointTo(Point whitePoint) { whitePoint.copyFrom(this.whitePoint); }

    @Override
    protected byte[] encodeBody() {
        // 4 bytes of type code plus two 4-byte coordinates for each of four points: 4 + 8*4 = 36.
        final byte[] data = new byte[36];
        ByteArrayWriter.writeUInt32(ChunkType.chromaticityType, data, 0);

        // Each coordinate goes through the cast with no scaling in this method, in the order white
        // point, red, green, blue.
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(whitePoint.getX(),9), data, 4);
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(whitePoint.getY(),9), data, 8);
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(red.getX(),9), data, 12);
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(red.getY(),9), data, 16);
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(green.getX(),9), data, 20);
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(green.getY(),9), data, 24);
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(blue.getX(),9), data, 28);
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(blue.getY(),9), data, 32);

        return data;
    }
}
