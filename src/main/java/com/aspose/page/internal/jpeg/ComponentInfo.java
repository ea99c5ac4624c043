package com.aspose.page.internal.jpeg;

/**
 * A component of a frame being decoded: its id, sampling factors and quantization table (from the
 * SOF marker) and the Huffman tables its scans use (from the SOS marker).
 */
public class ComponentInfo {
    private final byte id;
    private final byte horizontalSampling;
    private final byte verticalSampling;
    private final byte quantizationTable;
    private byte dcTableNumber;
    private byte acTableNumber;

    public ComponentInfo(byte id, byte horizontalSampling, byte verticalSampling, byte quantizationTable) {
        this.id = id;
        this.horizontalSampling = horizontalSampling;
        this.verticalSampling = verticalSampling;
        this.quantizationTable = quantizationTable;
    }

    public byte getId() {
        return id;
    }

    public byte getHorizontalSampling() {
        return horizontalSampling;
    }

    public byte getVerticalSampling() {
        return verticalSampling;
    }

    public byte getQuantizationTable() {
        return quantizationTable;
    }

    public byte getDcTableNumber() {
        return dcTableNumber;
    }

    public void setDcTableNumber(byte value) {
        dcTableNumber = value;
    }

    public byte getAcTableNumber() {
        return acTableNumber;
    }

    public void setAcTableNumber(byte value) {
        acTableNumber = value;
    }
}
