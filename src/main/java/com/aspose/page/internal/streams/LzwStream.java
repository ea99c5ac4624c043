/*
 * Encodes the collected bytes by first filtering each row with the configured predictor and then
 * compressing the result with LZW. Codes are packed most significant bit first through writeCode,
 * and the bits not yet written are carried between calls in a two-slot array.
 */
package com.aspose.page.internal.streams;

import com.aspose.page.internal.io.BaseStream;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Compresses the bytes written with LZW (LZWDecode, with early change), after applying a TIFF or
 * PNG predictor to each row when one is given. Predictors: 1 none, 2 TIFF, 10-14 PNG None, Sub,
 * Up, Average and Paeth; 15 (PNG optimum) uses Paeth on every row.
 */
public class LzwStream extends EncodingStream {
    private final int predictor;
    private final int colors;
    private final int columns;
    private final int bitsPerComponent;

    public LzwStream(BaseStream stream) {
        this(stream, 1, 1, 1, 8);
    }

    public LzwStream(BaseStream stream, int predictor, int colors, int columns, int bitsPerComponent) {
        super(stream);
        this.predictor = predictor;
        this.colors = colors;
        this.columns = columns;
        this.bitsPerComponent = bitsPerComponent;
    }

    @Override
    byte[] encode(byte[] data) {
        return lzw(predictor == 1 ? data : predict(data));
    }

    private byte[] predict(byte[] data) {
        // Example: 3 colors at 8 bits and 100 columns give bpp 3 and rowLength 300; a short last
        // row is padded with zeros in row.
        int bpp = Math.max(1, (colors * bitsPerComponent + 7) / 8);
        int rowLength = (colors * bitsPerComponent * columns + 7) / 8;
        int rows = (data.length + rowLength - 1) / rowLength;
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + rows);
        byte[] prev = new byte[rowLength];
        byte[] row = new byte[rowLength];
        for (int r = 0; r < rows; r++) {
            int n = Math.min(rowLength, data.length - r * rowLength);
            java.util.Arrays.fill(row, (byte) 0);
            System.arraycopy(data, r * rowLength, row, 0, n);
            if (predictor == 2) {
                // TIFF predictor 2 for 8-bit components: each component less the one to its left.
                for (int i = rowLength - 1; i >= bpp; i--)
                    row[i] = (byte) (row[i] - row[i - bpp]);
                // Only the row's real n bytes are written, so padding never reaches the output
                // here, unlike the PNG branch, which writes full rows.
                out.write(row, 0, n);
            } else {
                // Predictor 12 gives type 2 (Up), so each byte becomes x minus the byte above; the
                // type byte starts each output row.
                int type = predictor == 15 ? 4 : predictor - 10;
                out.write(type);
                for (int i = 0; i < rowLength; i++) {
                    // Bytes left of the row start, and the row above the first row, count as 0.
                    int a = i >= bpp ? row[i - bpp] & 0xFF : 0;
                    int b = prev[i] & 0xFF;
                    int c = i >= bpp ? prev[i - bpp] & 0xFF : 0;
                    int x = row[i] & 0xFF;
                    int v;
                    switch (type) {
                        case 1:
                            v = x - a;
                            break;
                        case 2:
                            v = x - b;
                            break;
                        case 3:
                            v = x - ((a + b) >> 1);
                            break;
                        case 4:
                            int p = a + b - c;
                            int pa = Math.abs(p - a);
                            int pb = Math.abs(p - b);
                            int pc = Math.abs(p - c);
                            // Example: a 10, b 20, c 15 give p 15 and distances 5, 5 and 0, so c
                            // is chosen; ties go to a, then b.
                            v = x - (pa <= pb && pa <= pc ? a : pb <= pc ? b : c);
                            break;
                        default:
                            v = x;
                    }
                    out.write(v & 0xFF);
                }
                // The unfiltered row is kept, since the filters predict from raw bytes.
                System.arraycopy(row, 0, prev, 0, rowLength);
            }
        }
        return out.toByteArray();
    }

    private static byte[] lzw(byte[] data) {
        final int clear = 256;
        final int eod = 257;
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        int[] acc = new int[2];
        // Keys pack a prefix code (at most 12 bits) above one byte; single bytes need no entry,
        // being codes 0 to 255.
        Map<Long, Integer> table = new HashMap<Long, Integer>();
        int next = 258;
        int width = 9;
        writeCode(out, acc, clear, width);
        int prefix = -1;
        for (byte d : data) {
            int k = d & 0xFF;
            if (prefix < 0) {
                prefix = k;
                continue;
            }
            long key = ((long) prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            writeCode(out, acc, prefix, width);
            table.put(key, next++);
            // Early change: the code width grows one code before the table fills it.
            if (next + 1 > (1 << width) && width < 12)
                width++;
            // At 4094 a clear code is written at the current width and the table starts again at 9
            // bits.
            if (next >= 4094) {
                writeCode(out, acc, clear, width);
                table.clear();
                next = 258;
                width = 9;
            }
            prefix = k;
        }
        if (prefix >= 0) {
            writeCode(out, acc, prefix, width);
            // Next advances as a decoder's table would after this last code, so the end-of-data
            // code has the width a decoder expects.
            next++;
            if (next + 1 > (1 << width) && width < 12)
                width++;
        }
        writeCode(out, acc, eod, width);
        if (acc[1] > 0)
            out.write((acc[0] << (8 - acc[1])) & 0xFF);
        return out.toByteArray();
    }

    /** Appends the code, most significant bit first; acc holds the pending bits and their count. */
    private static void writeCode(ByteArrayOutputStream out, int[] acc, int code, int width) {
        // Fewer than 8 bits are pending on entry and the width is at most 12, so the accumulator
        // stays within an int.
        acc[0] = (acc[0] << width) | code;
        acc[1] += width;
        while (acc[1] >= 8) {
            acc[1] -= 8;
            out.write((acc[0] >> acc[1]) & 0xFF);
        }
        // Example: writing 256 at 9 bits with nothing pending outputs 0x80 and keeps one zero bit.
        acc[0] &= (1 << acc[1]) - 1;
    }
}
