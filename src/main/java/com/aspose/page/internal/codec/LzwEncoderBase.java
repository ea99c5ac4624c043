package com.aspose.page.internal.codec;

import com.aspose.page.internal.buffer.ByteSink;

import java.util.HashMap;

/**
 * LZW algorithm encoder. Finds the strings and gives their codes to writeCode; the subclasses
 * pack the codes into bytes for the sink. The output starts with a clear code and is kept in step
 * with LzwDecoder: the codes widen and the table is cleared where the decoder expects it.
 */
public abstract class LzwEncoderBase extends LzwBase {
    private final ByteSink sink;
    /**
     * Maps (prefix code << 8) | next byte to the code of that string.
     */
    private final HashMap<Integer, Integer> table = new HashMap<Integer, Integer>();
    private int tableCount;
    private int prefix = -1;
    private boolean started;

    protected LzwEncoderBase(ByteSink sink, int initialCodeSize, int algorithmVersion) {
        super(initialCodeSize, algorithmVersion);
        this.sink = sink;
    }

    protected ByteSink getSink() {
        return sink;
    }

    /**
     * Encodes count bytes of data from offset on; may be called several times before finish.
     */
    public void encode(byte[] data, int offset, int count) {
        start();
        for (int i = offset; i < offset + count; i++) {
            int k = data[i] & 0xff;
            if (prefix < 0) {
                prefix = k;
                continue;
            }
            Integer code = table.get(Integer.valueOf((prefix << 8) | k));
            if (code != null) {
                prefix = code.intValue();
                continue;
            }
            writeCode(prefix);
            table.put(Integer.valueOf((prefix << 8) | k), Integer.valueOf(firstCode() + tableCount));
            countEntry();
            prefix = k;
        }
    }

    /**
     * Writes the code of the pending string. The subclasses then write the end code and close the
     * output; lastByte is for them. The next encode starts a new stream.
     */
    public void finish(int lastByte) {
        start();
        if (prefix >= 0) {
            writeCode(prefix);
            // The decoder adds a string on this code too, so the width may change before the end
            // code.
            countEntry();
        }
        prefix = -1;
        started = false;
    }

    /**
     * Writes one code with the current width.
     */
    protected abstract void writeCode(int code);

    private void start() {
        if (!started) {
            started = true;
            resetTable();
            table.clear();
            tableCount = 0;
            prefix = -1;
            writeCode(clearCode());
        }
    }

    /**
     * The decoder adds each string one code later than the encoder, so the encoder widens once
     * its count passes maxTableSize() and clears the table when 12 bits no longer suffice.
     */
    private void countEntry() {
        tableCount++;
        if (tableCount > maxTableSize()) {
            int bits = codeBits();
            widenCodes();
            if (bits == codeBits()) {
                writeCode(clearCode());
                resetTable();
                table.clear();
                tableCount = 0;
            }
        }
    }
}
