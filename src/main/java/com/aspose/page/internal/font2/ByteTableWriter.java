package com.aspose.page.internal.font2;

/**
 * Writes a ByteTable as a CFF INDEX: count, offSize, count + 1 offsets (from 1) and the data.
 */
class ByteTableWriter {
    private final BinaryWriter writer;

    ByteTableWriter(BinaryWriter writer) {
        this.writer = writer;
    }

    public void write(ByteTable table) {
        int count = table.getCount();
        writer.writeUInt16(count);
        if (count == 0) {
            return;
        }
        int[] offsets = table.getOffsetArray();
        byte[] data = table.getValueArray();
        int last = offsets.length > 0 ? offsets[offsets.length - 1] : 1;
        // offSize: the fewest bytes that hold the largest offset
        int offSize = last <= 0xFF ? 1 : last <= 0xFFFF ? 2 : last <= 0xFFFFFF ? 3 : 4;
        writer.writeByte((byte) offSize);
        for (int i = 0; i <= count; i++) {
            int offset = i < offsets.length ? offsets[i] : last;
            for (int b = offSize - 1; b >= 0; b--) {
                writer.writeByte((byte) (offset >> (8 * b)));
            }
        }
        writer.write(data);
    }
}
