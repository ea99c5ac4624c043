package com.aspose.page.internal.jpeg;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.jpegmodel.HuffmanTable;

import java.util.HashMap;

/**
 * The state of a JPEG stream being decoded: the entropy-coded data source, the frame and the
 * current scan, the Huffman tables defined so far, the restart interval, and for progressive
 * streams the successive-approximation bit reached by each coefficient of each component.
 */
public class DecompressInfo {
    private final BaseStream input;
    private final TableMap huffmanTables = new TableMap();
    private FrameInfo frameHeader;
    private ScanInfo scanInfo;
    private int restartInterval;
    private int[][] coefBits;

    public DecompressInfo(BaseStream input) {
        this.input = input;
    }

    /** The stream, standing at the entropy-coded data of the current scan. */
    public BaseStream getInput() {
        return input;
    }

    /** The Huffman tables by key: the table class (0 DC, 1 AC) times 16 plus the table id. */
    public TableMap getHuffmanTables() {
        return huffmanTables;
    }

    public FrameInfo getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(FrameInfo value) {
        frameHeader = value;
    }

    public ScanInfo getScanInfo() {
        return scanInfo;
    }

    public void setScanInfo(ScanInfo value) {
        scanInfo = value;
    }

    /** MCUs between restart markers; 0 when the stream has none. */
    public int getRestartInterval() {
        return restartInterval;
    }

    public void setRestartInterval(int value) {
        restartInterval = value;
    }

    /** For each component and coefficient, the lowest bit decoded so far; -1 before any scan. */
    public int[][] getCoefBits() {
        return coefBits;
    }

    public void setCoefBits(int[][] value) {
        coefBits = value;
    }

    /** The components of the frame (SOF marker). */
    public static class FrameInfo {
        private final ComponentInfo[] components;

        public FrameInfo(ComponentInfo[] components) {
            this.components = components;
        }

        public ComponentInfo[] getComponents() {
            return components;
        }
    }

    /**
     * A scan (SOS marker): the frame indexes of its components, its spectral selection and
     * successive approximation, and for each block of an MCU the component it belongs to.
     */
    public static class ScanInfo {
        public int[] componentIndexes;
        public byte spectralStart;
        public byte spectralEnd;
        private int successiveHigh;
        private int successiveLow;
        private int[] mcuMembership;

        public int getSuccessiveHigh() {
            return successiveHigh;
        }

        public void setSuccessiveHigh(int value) {
            successiveHigh = value;
        }

        public int getSuccessiveLow() {
            return successiveLow;
        }

        public void setSuccessiveLow(int value) {
            successiveLow = value;
        }

        public int[] getMcuMembership() {
            return mcuMembership;
        }

        public void setMcuMembership(int[] value) {
            mcuMembership = value;
        }

        public int getBlocksInMcu() {
            return mcuMembership == null ? 0 : mcuMembership.length;
        }
    }

    /** Huffman tables by key. */
    public static class TableMap extends HashMap<Integer, HuffmanTable> {
        private static final long serialVersionUID = 1L;

        public HuffmanTable getItem(Integer key) {
            return get(key);
        }

        public void setItem(Integer key, HuffmanTable table) {
            put(key, table);
        }
    }
}
