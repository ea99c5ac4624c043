/*
 * Parses an INDEX at the reader's position, recording its start, count, format, offsets, data and
 * end.
 */
package com.aspose.page.internal.font2;

/**
 * Reads a CFF INDEX into a ByteTable.
 */
class ByteTableReader {
    private final FontDataReader reader;

    ByteTableReader(FontDataReader reader) {
        this.reader = reader;
    }

    public void read(ByteTable table) {
        table.setStart(reader.getPosition());
        int count = reader.readUInt16();
        table.setCount(count);
        // An empty INDEX is only its two-byte count, with no offSize byte or offsets.
        if (count == 0) {
            table.setEnd(reader.getPosition());
            return;
        }
        int offSize = reader.readByte() & 0xFF;
        table.setFormat((byte) offSize);
        int[] offsets = new int[count + 1];
        for (int i = 0; i <= count; i++) {
            offsets[i] = reader.readUnsigned(offSize);
        }
        table.setOffsets(offsets);
        // Offsets start at 1, so offsets 1, 4, 9 mean 8 data bytes.
        table.setValues(reader.readBytes(Math.max(0, offsets[count] - 1)));
        table.setEnd(reader.getPosition());
    }
}
