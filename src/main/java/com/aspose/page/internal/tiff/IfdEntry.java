/*
 * Holds one 12-byte TIFF directory entry: a 2-byte tag, a 2-byte type, a 4-byte count and a 4-byte
 * value or offset. readFrom and readFromStream fill it from the little-endian reader or from the
 * other reader. TiffReader reuses one instance for every entry.
 */
package com.aspose.page.internal.tiff;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.runtime.ArgumentException;

public class IfdEntry {
    /**
     * Each field holds -1 until a read, and getType rejects that value.
     */
    private int tag = NOT_SET;
    private int type = NOT_SET;
    private int count = NOT_SET;
    private int valueOffset = NOT_SET;
    private static final int NOT_SET = -1;  
    
    public void readFrom(LittleEndianReader reader) {
        tag = reader.readInt16();
        type = reader.readInt16();
        count = reader.readInt32();
        valueOffset = reader.readInt32();
    }

    public void readFromStream(StreamReader reader) {
        tag = reader.readShort();
        type = reader.readShort();
        count = reader.readInt();
        valueOffset = reader.readInt();
    }

    public int getValueOffset() {
        return valueOffset;
    }

    public int getTagIndex() {
        // Only tags 257, 278, 273 and 279 map to strip indexes. A tag read as a negative 16-bit
        // value gives UNKNOWN, like every other tag.
        switch (tag) {
            case 257:
                return StripTag.IMAGE_LENGTH;
            case 278:
                return StripTag.ROWS_PER_STRIP;
            case 273:
                return StripTag.STRIP_OFFSETS;
            case 279:
                return StripTag.STRIP_BYTE_COUNTS;
            default:
                return StripTag.UNKNOWN;
        }
    }

    public int getType() {
        if (((type < FieldType.BYTE) | (type > FieldType.RATIONAL))) {
            throw new ArgumentException("");
        }
        return type;
    }

    public int getCount() {
        return count;
    }
    
}
