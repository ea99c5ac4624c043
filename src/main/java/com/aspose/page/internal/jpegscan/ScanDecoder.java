package com.aspose.page.internal.jpegscan;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.jpeg.DecompressInfo;
import com.aspose.page.internal.jpeg.McuBlock;
import com.aspose.page.internal.jpegmodel.HuffmanTable;
import com.aspose.page.internal.jpegtables.JpegConstants;

/**
 * Decodes the entropy-coded data of one JPEG scan, one MCU at a time (ITU T.81 annex F and G). It
 * reads the bits with their byte stuffing undone; at a marker the data ends, and zero bits are
 * supplied until the marker is taken with the marker reader.
 */
public abstract class ScanDecoder {
    protected final DecompressInfo info;
    /** The last DC value of each component, the prediction of the next. */
    protected final int[] lastDcValues = new int[JpegConstants.MAX_COMPONENTS];
    protected final MarkerReader markerReader = new MarkerReader();

    protected ScanDecoder(DecompressInfo info) {
        this.info = info;
    }

    /** Prepares the decoding of the current scan of info. */
    public abstract void start();

    /** Decodes the next MCU into block; false when the data ran out. */
    public abstract boolean decode(McuBlock block);

    /** Makes sure count bits (at most 16) are buffered; false when the stream ended. */
    protected boolean fillBits(int count, BitState[] state) {
        BitState bits = state[0];
        sync(bits);
        while (bits.bitsLeft < count) {
            int b = markerReader.nextDataByte();
            if (b < 0) {
                return false;
            }
            bits.buffer = (bits.buffer << 8) | b;
            bits.bitsLeft += 8;
        }
        return true;
    }

    /** Takes count buffered bits, the first one read the highest. */
    protected int getBits(int count, BitState[] state) {
        BitState bits = state[0];
        sync(bits);
        if (count == 0) {
            return 0;
        }
        bits.bitsLeft -= count;
        return (bits.buffer >> bits.bitsLeft) & ((1 << count) - 1);
    }

    /** Reads one Huffman-coded symbol into symbol[0]; false when the stream ended. */
    protected boolean decodeSymbol(HuffmanTable table, int[] symbol, BitState[] state) {
        if (table == null) {
            throw new IllegalStateException("Huffman table not defined for the jpeg scan");
        }
        int code = 0;
        for (int length = 1; length <= 16; length++) {
            if (!fillBits(1, state)) {
                return false;
            }
            code = (code << 1) | getBits(1, state);
            int value = table.lookup(code, length);
            if (value >= 0) {
                symbol[0] = value;
                return true;
            }
        }
        // A corrupt code: decoding goes on with a zero symbol, as decoders do.
        symbol[0] = 0;
        return true;
    }

    /** The signed value of an s-bit magnitude category (ITU T.81 figure F.12). */
    protected static int extend(int value, int s) {
        return s == 0 ? 0 : value < (1 << (s - 1)) ? value - (1 << s) + 1 : value;
    }

    /** Bits read before the last marker was taken belong to the data before it and are dropped. */
    private void sync(BitState bits) {
        if (bits.interval != markerReader.interval) {
            bits.buffer = 0;
            bits.bitsLeft = 0;
            bits.interval = markerReader.interval;
        }
    }

    /**
     * Reads the data bytes of the scan and the markers between them.
     */
    protected class MarkerReader {
        private int pendingMarker = -1;
        private int interval;

        /** The next data byte; 0 past a marker, -1 at the end of the stream. */
        int nextDataByte() {
            if (pendingMarker >= 0) {
                return 0;
            }
            BaseStream input = info.getInput();
            int b = input.readByte();
            if (b < 0) {
                return -1;
            }
            if (b != 0xFF) {
                return b;
            }
            int next = input.readByte();
            while (next == 0xFF) {
                next = input.readByte();
            }
            if (next == 0) {
                return 0xFF;
            }
            if (next < 0) {
                return -1;
            }
            pendingMarker = next;
            return 0;
        }

        /**
         * Takes the next marker, skipping the data before it, and drops the bits buffered before
         * it.
         */
        public byte readMarker() {
            interval++;
            int marker = pendingMarker;
            pendingMarker = -1;
            BaseStream input = info.getInput();
            while (marker < 0) {
                int b = input.readByte();
                if (b < 0) {
                    return 0;
                }
                if (b == 0xFF) {
                    int next = input.readByte();
                    while (next == 0xFF) {
                        next = input.readByte();
                    }
                    if (next > 0) {
                        marker = next;
                    } else if (next < 0) {
                        return 0;
                    }
                }
            }
            return (byte) marker;
        }
    }
}
