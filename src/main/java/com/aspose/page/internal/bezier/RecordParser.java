package com.aspose.page.internal.bezier;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.LittleEndianReader;

/**
 * Walks the records of a WMF file (after an optional placeable header and the META_HEADER) and
 * hands each to parseRecord with the reader placed at its parameters. The walk stops at the
 * META_EOF record, at the end of the data, or when parseRecord returns false.
 */
public abstract class RecordParser {
    private LittleEndianReader stream;

    /**
     * Handles one record.
     *
     * @param recordType The record function (for example 0x020B, META_SETWINDOWORG).
     * @param recordSize The size of the record's parameters in bytes, without the 6-byte header.
     * @return true to go on with the next record.
     */
    protected abstract boolean parseRecord(int recordType, int recordSize);

    /**
     * The reader of the metafile being parsed.
     */
    protected LittleEndianReader getStream() {
        return stream;
    }

    public void parse(BaseStream input) {
        stream = new LittleEndianReader(input);
        long length = input.getLength();
        long start = input.getPosition();
        if (stream.readUInt32() == 0x9AC6CDD7L) {
            // A placeable header of 22 bytes comes first.
            start += 22;
        }
        input.setPosition(start + 2);
        int headerWords = stream.readUInt16();
        input.setPosition(start + headerWords * 2L);
        while (input.getPosition() + 6 <= length) {
            long recordStart = input.getPosition();
            long words = stream.readUInt32();
            int function = stream.readUInt16();
            if (function == 0 || words < 3 || !parseRecord(function, (int) (words * 2 - 6))) {
                break;
            }
            input.setPosition(recordStart + words * 2);
        }
    }
}
