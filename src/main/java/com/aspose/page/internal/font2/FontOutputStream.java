package com.aspose.page.internal.font2;

/**
 * The header of a WOFF file being written: signature, flavor, table count, total length, the
 * size of the sfnt it unpacks to and the length of the compressed table data.
 */
public class FontOutputStream {
    private long signature;
    private long flavor;
    private int totalLength;
    private int numTables;
    private long totalSfntSize;
    private int compressedLength;

    public long getSignature() {
        return signature;
    }

    public void setSignature(long value) {
        signature = value;
    }

    public long getFlavor() {
        return flavor;
    }

    public void setFlavor(long value) {
        flavor = value;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int value) {
        totalLength = value;
    }

    public int getNumTables() {
        return numTables;
    }

    public void setNumTables(int value) {
        numTables = value;
    }

    public long getTotalSfntSize() {
        return totalSfntSize;
    }

    public void setTotalSfntSize(long value) {
        totalSfntSize = value;
    }

    public int getCompressedLength() {
        return compressedLength;
    }

    public void setCompressedLength(int value) {
        compressedLength = value;
    }
}
