/*
 * Table of tagged fixed-point records, read from and written to a binary font stream. read takes a
 * record count, then the offset and length, checks that enough bytes remain for every record, and
 * appends each as a 16-bit tag and a fixed value. write emits the tag, the current record count,
 * offset and length, then each record, and returns how many bytes it wrote.
 */
package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Table holding a list of font records.
 *
 */
public class RecordTable extends TableRecord2 {

    private List<FontRecord> records;
    /**
     * A 16-bit tag plus a 4-byte fixed value: 2 + 4 = 6 bytes per record.
     */
    private static final int RECORD_SIZE = 6;
    static final int VERSION = 4;

    public RecordTable(int directory, int length, FontRecord[] records) {
        super(VERSION, directory, length);
        // Copied into a growable list so that read can append to it.
        this.records = new ArrayList<FontRecord>(Arrays.asList(records));
    }

    RecordTable(int directory, TrueTypeFont2 context) {
        super(directory, context);
        this.records = new ArrayList<FontRecord>();
    }

    /**
     * Gets the font's records.
     *
     * @return the font's records
     */
    public FontRecord[] getRecords() {
        return this.records.toArray(new FontRecord[0]);
    }

    @Override
    void read(DataReader reader) {
        int recordsCount = reader.readUInt16() & 0xFFFF;

        this.offset = reader.readUInt16() & 0xFFFF;
        this.length = reader.readUInt16() & 0xFFFF;

        // Example: 3 records need 18 bytes; if fewer remain, the exception comes before any record
        // is added.
        if (reader.getLength() - reader.getPosition() < recordsCount * RECORD_SIZE) {
            throw new FontStateException(AxisErrorMessages.axisValueBoundsError.getMessage());
        }

        for (int i = 0; i < recordsCount; ++i) {
            int tag = reader.readUInt16() & 0xFFFF;
            float value = reader.readFixed();
            this.records.add(new FontRecord(tag, value));
        }
    }

    @Override
    long write(BigEndianWriter writer) {
        long offset = writer.getPosition();

        writer.writeUInt16(this.tag);
        writer.writeUInt16(this.records.size());
        writer.writeUInt16(this.offset);
        writer.writeUInt16(this.length);

        for (FontRecord record : records) {
            writer.writeUInt16(record.getTag());
            writer.writeFixed(record.getValue());
        }

        // Bytes written: 8 header bytes plus 6 per record.
        return writer.getPosition() - offset;
    }
}
