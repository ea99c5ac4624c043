package com.aspose.page.internal.bezier;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianReader;

/**
 * Finds the size of a standard (not placeable) WMF file from its records: the window origin
 * (META_SETWINDOWORG) and extent (META_SETWINDOWEXT) give the bounds, in logical units read at 96
 * units per inch.
 */
public class WmfFallbackReader {
    private float left;
    private float top;
    private float width;
    private float height;

    public WmfFallbackReader(byte[] data) {
        this(new ByteStream(data));
    }

    public WmfFallbackReader(BaseStream stream) {
        LittleEndianReader reader = new LittleEndianReader(stream);
        long length = stream.getLength();
        long start = stream.getPosition();
        reader.readUInt16(); // type
        int headerWords = reader.readUInt16();
        stream.setPosition(start + headerWords * 2L);
        while (stream.getPosition() + 6 <= length) {
            long recordStart = stream.getPosition();
            long words = reader.readUInt32();
            int function = reader.readUInt16();
            if (function == 0 || words < 3) {
                break;
            }
            if (function == 0x020C) { // META_SETWINDOWEXT: y, x
                height = reader.readInt16();
                width = reader.readInt16();
            } else if (function == 0x020B) { // META_SETWINDOWORG: y, x
                top = reader.readInt16();
                left = reader.readInt16();
            }
            stream.setPosition(recordStart + words * 2);
        }
    }

    public PdfRectangle getBounds() {
        return new PdfRectangle(left, top, Math.abs(width), Math.abs(height));
    }

    public double getHorizontalResolution() {
        return 96.0;
    }

    public double getVerticalResolution() {
        return 96.0;
    }
}
