/*
 * Makes a single-item INDEX ByteTable from a byte array and a fixed offSize.
 */
package com.aspose.page.internal.font2;

/**
 * Builds a ByteTable (CFF INDEX) holding one item.
 */
class ByteTableBuilder {
    private final byte offSize;
    private byte[] values = new byte[0];

    ByteTableBuilder(byte offSize) {
        this.offSize = offSize;
    }

    public void setValues(byte[] value) {
        values = value;
    }

    public ByteTable build() {
        ByteTable table = new ByteTable();
        table.setFormat(offSize);
        table.setCount(1);
        // Offsets count from 1, so a 4-byte value gives {1, 5}.
        table.setOffsets(new int[] { 1, values.length + 1 });
        table.setValues(values);
        return table;
    }
}
