package com.aspose.page.internal.font;

/**
 * Class that contains the data bytes of an index.
 */
public class CffIndex {
    /**
     * Offsets to bytes.
     */
    private final int[] offsets;
    private final byte[] bytes;
    private final int count;
    private final CffIndexReader reader;
    private final short offsetSize;

    /**
     * Initialize new instance of CffIndex.
     * @param reader Bytes from file.
     */
    public CffIndex(CffIndexReader reader) {
        this.reader = reader;
        this.count = this.reader.readCount() & 0xFFFF;
        if (this.count == 0) {
            this.offsetSize = 0;
            this.offsets = new int[0];
            this.bytes = new byte[0];
            return;
        }
        this.offsetSize = this.reader.readOffSize();
        this.offsets = this.reader.readArray(this.offsetSize, this.count + 1);
        if (this.offsets[this.count] < 1) {
            throw new IllegalStateException("Invalid CFF index offsets.");
        }

        this.bytes = this.reader.getReader().readBytes(this.offsets[this.count] - 1);
    }

    /**
     * Get data bytes of the index.
     * @return Data bytes.
     */
    public byte[] getBytes() {
        return this.bytes;
    }

}
