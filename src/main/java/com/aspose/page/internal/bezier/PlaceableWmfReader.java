package com.aspose.page.internal.bezier;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.io.LittleEndianReader;

/**
 * Reads the 22-byte header of a placeable (Aldus) WMF file: the key 0x9AC6CDD7, a handle, the
 * bounding box (left, top, right, bottom as 16-bit ints), the units per inch, a reserved word and
 * a checksum.
 */
public class PlaceableWmfReader {
    /** The placeable header's bounding box. */
    public static class Header {
        private final PdfRectangle bounds;

        Header(PdfRectangle bounds) {
            this.bounds = bounds;
        }

        public PdfRectangle getBounds() {
            return bounds;
        }
    }

    private static final long KEY = 0x9AC6CDD7L;

    private Header header;
    private int resolution;

    public void read(LittleEndianReader reader) {
        if (reader.readUInt32() != KEY) {
            throw new IllegalArgumentException("Not a placeable WMF file.");
        }
        reader.readUInt16(); // handle
        int left = reader.readInt16();
        int top = reader.readInt16();
        int right = reader.readInt16();
        int bottom = reader.readInt16();
        resolution = reader.readUInt16();
        reader.readUInt32(); // reserved
        reader.readUInt16(); // checksum
        header = new Header(new PdfRectangle(left, top, right - left, bottom - top));
    }

    public Header getHeader() {
        return header;
    }

    /** Metafile units per inch. */
    public int getResolution() {
        return resolution;
    }
}
