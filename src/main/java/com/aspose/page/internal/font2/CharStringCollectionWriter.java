package com.aspose.page.internal.font2;

/**
 * Writes the header of a CFF INDEX (Adobe Technical Note 5176, section 5) for items of given
 * lengths: the count, the offset size and the count + 1 offsets.
 */
class CharStringCollectionWriter {
    private final BinaryWriter writer;

    public CharStringCollectionWriter(BinaryWriter writer) {
        this.writer = writer;
    }

    /**
     * Writes the INDEX header.
     *
     * @param lengths The length of each item.
     * @param base    The value added to every offset (offsets start at base + 1).
     */
    public void write(long[] lengths, long base) {
        writer.writeUInt16(lengths.length);
        if (lengths.length == 0) {
            return;
        }
        long[] offsets = new long[lengths.length + 1];
        offsets[0] = base + 1;
        for (int i = 0; i < lengths.length; i++) {
            offsets[i + 1] = offsets[i] + lengths[i];
        }
        long last = offsets[lengths.length];
        int offSize = last <= 0xFF ? 1 : last <= 0xFFFF ? 2 : last <= 0xFFFFFF ? 3 : 4;
        writer.writeByte((byte) offSize);
        for (long offset : offsets) {
            for (int b = offSize - 1; b >= 0; b--) {
                writer.writeByte((byte) (offset >> (8 * b)));
            }
        }
    }
}
