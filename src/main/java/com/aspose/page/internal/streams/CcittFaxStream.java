package com.aspose.page.internal.streams;

import com.aspose.page.internal.io.BaseStream;

import java.io.ByteArrayOutputStream;

/**
 * Encodes a bilevel image written as rows of one bit per pixel (most significant bit first, each
 * row padded to a whole byte; 1 is white and 0 black, as CCITTFaxDecode reads by default) with
 * CCITT Group 3 one-dimensional (Modified Huffman) or Group 4 (two-dimensional) coding. The Group
 * 3 data ends with RTC and the Group 4 data with EOFB.
 */
public class CcittFaxStream extends EncodingStream {
    // ITU-T T.4 code words as "length:bits" pairs, by run length.
    private static final String[] WHITE_TERMINATING = {
        "00110101", "000111", "0111", "1000", "1011", "1100", "1110", "1111", "10011", "10100",
        "00111", "01000", "001000", "000011", "110100", "110101", "101010", "101011", "0100111",
        "0001100", "0001000", "0010111", "0000011", "0000100", "0101000", "0101011", "0010011",
        "0100100", "0011000", "00000010", "00000011", "00011010", "00011011", "00010010",
        "00010011", "00010100", "00010101", "00010110", "00010111", "00101000", "00101001",
        "00101010", "00101011", "00101100", "00101101", "00000100", "00000101", "00001010",
        "00001011", "01010010", "01010011", "01010100", "01010101", "00100100", "00100101",
        "01011000", "01011001", "01011010", "01011011", "01001010", "01001011", "00110010",
        "00110011", "00110100"};
    private static final String[] BLACK_TERMINATING = {
        "0000110111", "010", "11", "10", "011", "0011", "0010", "00011", "000101", "000100",
        "0000100", "0000101", "0000111", "00000100", "00000111", "000011000", "0000010111",
        "0000011000", "0000001000", "00001100111", "00001101000", "00001101100", "00000110111",
        "00000101000", "00000010111", "00000011000", "000011001010", "000011001011",
        "000011001100", "000011001101", "000001101000", "000001101001", "000001101010",
        "000001101011", "000011010010", "000011010011", "000011010100", "000011010101",
        "000011010110", "000011010111", "000001101100", "000001101101", "000011011010",
        "000011011011", "000001010100", "000001010101", "000001010110", "000001010111",
        "000001100100", "000001100101", "000001010010", "000001010011", "000000100100",
        "000000110111", "000000111000", "000000100111", "000000101000", "000001011000",
        "000001011001", "000000101011", "000000101100", "000001011010", "000001100110",
        "000001100111"};
    // Make-up codes for 64, 128, ... 1728.
    private static final String[] WHITE_MAKEUP = {
        "11011", "10010", "010111", "0110111", "00110110", "00110111", "01100100", "01100101",
        "01101000", "01100111", "011001100", "011001101", "011010010", "011010011", "011010100",
        "011010101", "011010110", "011010111", "011011000", "011011001", "011011010", "011011011",
        "010011000", "010011001", "010011010", "011000", "010011011"};
    private static final String[] BLACK_MAKEUP = {
        "0000001111", "000011001000", "000011001001", "000001011011", "000000110011",
        "000000110100", "000000110101", "0000001101100", "0000001101101", "0000001001010",
        "0000001001011", "0000001001100", "0000001001101", "0000001110010", "0000001110011",
        "0000001110100", "0000001110101", "0000001110110", "0000001110111", "0000001010010",
        "0000001010011", "0000001010100", "0000001010101", "0000001011010", "0000001011011",
        "0000001100100", "0000001100101"};
    // Make-up codes for 1792, 1856, ... 2560, the same for both colours.
    private static final String[] EXTENDED_MAKEUP = {
        "00000001000", "00000001100", "00000001101", "000000010010", "000000010011",
        "000000010100", "000000010101", "000000010110", "000000010111", "000000011100",
        "000000011101", "000000011110", "000000011111"};
    private static final String EOL = "000000000001";
    // Two-dimensional mode codes: pass, horizontal, and vertical with offsets -3..3.
    private static final String PASS = "0001";
    private static final String HORIZONTAL = "001";
    private static final String[] VERTICAL = {"0000010", "000010", "010", "1", "011", "000011", "0000011"};

    private final int group;
    private final float resolution;
    private final int columns;

    private ByteArrayOutputStream out;
    private int acc;
    private int bitCount;

    /**
     * @param group 3 for Group 3 one-dimensional coding, 4 for Group 4
     * @param resolution the vertical resolution of the image
     * @param columns the width of the image in pixels
     */
    public CcittFaxStream(BaseStream stream, int group, float resolution, int columns) {
        super(stream);
        this.group = group;
        this.resolution = resolution;
        this.columns = columns;
    }

    /**
     * Gets the vertical resolution of the image.
     */
    public float getResolution() {
        return resolution;
    }

    private void putBits(String bits) {
        for (int i = 0; i < bits.length(); i++) {
            acc = acc << 1 | (bits.charAt(i) - '0');
            if (++bitCount == 8) {
                out.write(acc);
                acc = 0;
                bitCount = 0;
            }
        }
    }

    private void putRun(int run, boolean white) {
        while (run >= 2560 + 64) {
            putBits(EXTENDED_MAKEUP[EXTENDED_MAKEUP.length - 1]);
            run -= 2560;
        }
        if (run >= 1792) {
            putBits(EXTENDED_MAKEUP[(run - 1792) / 64]);
            run %= 64;
        } else if (run >= 64) {
            putBits((white ? WHITE_MAKEUP : BLACK_MAKEUP)[run / 64 - 1]);
            run %= 64;
        }
        putBits((white ? WHITE_TERMINATING : BLACK_TERMINATING)[run]);
    }

    /** Reads the colour changes of a row: the positions where a pixel differs from the one before (white before the row). */
    private int[] changes(byte[] data, int offset) {
        int[] result = new int[columns + 1];
        int n = 0;
        boolean white = true;
        for (int x = 0; x < columns; x++) {
            boolean pixelWhite = offset + (x >> 3) < data.length
                    && (data[offset + (x >> 3)] & (0x80 >> (x & 7))) != 0;
            if (pixelWhite != white) {
                result[n++] = x;
                white = pixelWhite;
            }
        }
        int[] trimmed = new int[n];
        System.arraycopy(result, 0, trimmed, 0, n);
        return trimmed;
    }

    /** The first change on the list past position a whose colour (white for even index) is the given one; columns when none. */
    private int next(int[] list, int a, boolean toBlack) {
        for (int i = 0; i < list.length; i++) {
            // Even entries turn white to black, odd ones black to white.
            if (list[i] > a && ((i & 1) == 0) == toBlack)
                return list[i];
        }
        return columns;
    }

    private int nextAny(int[] list, int a) {
        for (int c : list)
            if (c > a)
                return c;
        return columns;
    }

    private void encodeRow1d(int[] row) {
        int pos = 0;
        boolean white = true;
        for (int c : row) {
            putRun(c - pos, white);
            pos = c;
            white = !white;
        }
        putRun(columns - pos, white);
    }

    private void encodeRow2d(int[] ref, int[] row) {
        int a0 = -1;
        boolean white = true;
        while (a0 < columns) {
            // a1, a2: next changes on the coding line; b1, b2: on the reference line.
            int a1 = nextAny(row, a0);
            int a2 = nextAny(row, a1);
            int b1 = next(ref, a0, white);
            int b2 = nextAny(ref, b1);
            if (b2 < a1) {
                putBits(PASS);
                a0 = b2;
            } else if (Math.abs(a1 - b1) <= 3) {
                putBits(VERTICAL[a1 - b1 + 3]);
                a0 = a1;
                white = !white;
            } else {
                putBits(HORIZONTAL);
                int start = Math.max(a0, 0);
                putRun(a1 - start, white);
                putRun(a2 - a1, !white);
                a0 = a2;
            }
        }
    }

    @Override
    byte[] encode(byte[] data) {
        out = new ByteArrayOutputStream(data.length / 4 + 16);
        acc = 0;
        bitCount = 0;
        int rowBytes = (columns + 7) / 8;
        int rows = rowBytes == 0 ? 0 : data.length / rowBytes;
        int[] ref = new int[0];
        for (int r = 0; r < rows; r++) {
            int[] row = changes(data, r * rowBytes);
            if (group == 4)
                encodeRow2d(ref, row);
            else
                encodeRow1d(row);
            ref = row;
        }
        if (group == 4) {
            putBits(EOL);
            putBits(EOL);
        } else {
            for (int i = 0; i < 6; i++)
                putBits(EOL);
        }
        if (bitCount > 0) {
            out.write(acc << (8 - bitCount));
            acc = 0;
            bitCount = 0;
        }
        return out.toByteArray();
    }
}
