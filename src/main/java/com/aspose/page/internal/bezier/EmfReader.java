package com.aspose.page.internal.bezier;

import com.aspose.page.internal.geometry2.IntRectangle;
import com.aspose.page.internal.io.LittleEndianReader;

/**
 * Reads the EMR_HEADER record of an EMF file: the bounds in device units, the frame, the device
 * size in pixels and in millimetres, from which the resolution follows.
 */
public class EmfReader {
    /** The header's bounds in device units. */
    public static class Header {
        private final IntRectangle bounds;

        Header(IntRectangle bounds) {
            this.bounds = bounds;
        }

        public IntRectangle getBounds() {
            return bounds;
        }
    }

    private Header header;
    private float horizontalResolution = 96f;
    private float verticalResolution = 96f;

    public void read(LittleEndianReader reader) {
        long type = reader.readUInt32();
        reader.readUInt32(); // record size
        if (type != 1) {
            throw new IllegalArgumentException("Not an EMF file.");
        }
        int left = reader.readInt32();
        int top = reader.readInt32();
        int right = reader.readInt32();
        int bottom = reader.readInt32();
        for (int i = 0; i < 4; i++) {
            reader.readInt32(); // frame, in 0.01 mm
        }
        if (reader.readUInt32() != 0x464D4520L) {
            throw new IllegalArgumentException("Not an EMF file.");
        }
        reader.readUInt32(); // version
        reader.readUInt32(); // bytes
        reader.readUInt32(); // records
        reader.readUInt16(); // handles
        reader.readUInt16(); // reserved
        reader.readUInt32(); // description length
        reader.readUInt32(); // description offset
        reader.readUInt32(); // palette entries
        int devicePixelsX = reader.readInt32();
        int devicePixelsY = reader.readInt32();
        int deviceMmX = reader.readInt32();
        int deviceMmY = reader.readInt32();
        if (deviceMmX > 0 && deviceMmY > 0) {
            horizontalResolution = devicePixelsX * 25.4f / deviceMmX;
            verticalResolution = devicePixelsY * 25.4f / deviceMmY;
        }
        header = new Header(new IntRectangle(left, top, right - left + 1, bottom - top + 1));
    }

    public Header getHeader() {
        return header;
    }

    public float getHorizontalResolution() {
        return horizontalResolution;
    }

    public float getVerticalResolution() {
        return verticalResolution;
    }
}
