/*
 * Holds the values of a WOFF2 header as plain fields. Each getter returns what its setter last
 * stored, with no checks or conversions, so the code that reads or writes the header must keep the
 * values consistent. Every field is zero until it is set.
 */
package com.aspose.page.internal.font2;

/**
 * The header of a WOFF2 file (signature wOF2): the flavor of the font it holds, its sizes and the
 * places of its metadata and private data.
 */
public class Woff2Header {
    /**
     * The sfnt version tag of the font the file holds, as an unsigned 32-bit number; a long keeps
     * values of 0x80000000 and above positive.
     */
    private long flavor;
    private long length;
    private long numTables;
    private int reserved;
    /**
     * Size of the font once decoded, while totalCompressedSize is the size of the
     * Brotli-compressed table data.
     */
    private long totalSfntSize;
    private long totalCompressedSize;
    private long majorVersion;
    private long minorVersion;
    /**
     * Offset and lengths of the optional metadata block: metaLength is its compressed size and
     * metaOrigLength its size once uncompressed; an offset of zero means there is no block.
     */
    private long metaOffset;
    private long metaLength;
    private long metaOrigLength;
    /**
     * Offset and length of the private data block, both zero when the file has none.
     */
    private long privOffset;
    private long privLength;

    public long getFlavor() {
        return flavor;
    }

    public void setFlavor(long value) {
        flavor = value;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long value) {
        length = value;
    }

    public long getNumTables() {
        return numTables;
    }

    public void setNumTables(long value) {
        numTables = value;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int value) {
        reserved = value;
    }

    public long getTotalSfntSize() {
        return totalSfntSize;
    }

    public void setTotalSfntSize(long value) {
        totalSfntSize = value;
    }

    public long getTotalCompressedSize() {
        return totalCompressedSize;
    }

    public void setTotalCompressedSize(long value) {
        totalCompressedSize = value;
    }

    public long getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(long value) {
        majorVersion = value;
    }

    public long getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(long value) {
        minorVersion = value;
    }

    public long getMetaOffset() {
        return metaOffset;
    }

    public void setMetaOffset(long value) {
        metaOffset = value;
    }

    public long getMetaLength() {
        return metaLength;
    }

    public void setMetaLength(long value) {
        metaLength = value;
    }

    public long getMetaOrigLength() {
        return metaOrigLength;
    }

    public void setMetaOrigLength(long value) {
        metaOrigLength = value;
    }

    public long getPrivOffset() {
        return privOffset;
    }

    public void setPrivOffset(long value) {
        privOffset = value;
    }

    public long getPrivLength() {
        return privLength;
    }

    public void setPrivLength(long value) {
        privLength = value;
    }

}
