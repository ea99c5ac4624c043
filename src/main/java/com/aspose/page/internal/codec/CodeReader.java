package com.aspose.page.internal.codec;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.raster.DecodeResult;

/**
 * Reads the LZW codes of a GIF image: the stream stands at the minimum code size byte, followed by
 * sub-blocks (a size byte, then that many bytes) holding dataSize bytes of codes, packed low bits
 * first. The codes widen when the table reaches the next power of two, not one code early.
 */
public class CodeReader extends LzwDecoder {
    private final StreamReader stream;
    private int remaining;
    private int blockLeft;
    private int bitBuffer;
    private int bitCount;

    public CodeReader(StreamReader stream, int dataSize) {
        super(stream.readByte() & 0xFF, 2);
        this.stream = stream;
        this.remaining = dataSize;
    }

    @Override
    protected int toTableIndex(int code) {
        return code;
    }

    @Override
    protected DecodeResult readNextCode() {
        DecodeResult result = new DecodeResult();
        result.ok = true;
        int bits = codeBits();
        while (bitCount < bits) {
            int b = nextByte();
            if (b < 0) {
                result.ok = false;
                result.error = "Failed to decode. The image data ended before its end code.";
                return result;
            }
            bitBuffer |= b << bitCount;
            bitCount += 8;
        }
        result.value = bitBuffer & ((1 << bits) - 1);
        bitBuffer >>>= bits;
        bitCount -= bits;
        return result;
    }

    /** The next data byte, stepping over the sub-block size bytes; -1 past the data. */
    private int nextByte() {
        if (blockLeft == 0) {
            if (remaining <= 0) {
                return -1;
            }
            blockLeft = stream.readByte() & 0xFF;
            if (blockLeft == 0) {
                return -1;
            }
        }
        blockLeft--;
        remaining--;
        return stream.readByte() & 0xFF;
    }
}
