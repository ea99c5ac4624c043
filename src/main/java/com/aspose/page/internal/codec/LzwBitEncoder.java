/*
 * Packs LZW codes most-significant bit first into 255-byte blocks, writing each block to the sink
 * as it fills; finish() adds the end code and flushes the partial tail.
 */
package com.aspose.page.internal.codec;

import com.aspose.page.internal.buffer.ByteSink;

public class LzwBitEncoder extends LzwEncoderBase {
    private int bitBuffer;
    private int bitCount;
    private int bufferPos;
    private byte[] buffer = new byte[255];

    /**Initializes bit writer. 
     * The stream is the one to write data to.  
     */
    public LzwBitEncoder(ByteSink stream, int initialCodeSize) {
        super(stream, initialCodeSize, 2);
    }

    @Override
    public void finish(int lastByte) {
        super.finish(lastByte);
        writeCode(endCode());
        if (bufferPos > 0) {
            writeBlock(bufferPos);
        }
        bufferPos = 0;
        if (bitCount > 0) {
            // The 1 to 7 leftover bits are left-aligned and padded with zeros, so 3 leftover bits
            // abc become abc00000.
            buffer[bufferPos++] = (byte) (bitBuffer << (8 - bitCount));
        }
        getSink().write(buffer, bufferPos);
        getSink().write(lastByte);
        bitCount = 0;
        bufferPos = 0;
        bitBuffer  = 0;
    }

    @Override
    protected int toTableIndex(int code) {
        return code - 1;
    }


    @Override
    protected void writeCode(int code) {
        // Example: with 9-bit codes and an empty buffer, bitCount becomes 9, one byte holding the
        // code's top 8 bits is stored, and 1 bit stays for the next code.
        bitBuffer = (bitBuffer << codeBits()) | code;
        bitCount += codeBits();
        while (bitCount >= 8){
            buffer[bufferPos++] = (byte) (bitBuffer >> (bitCount - 8));
            if (bufferPos == buffer.length) {
                writeBlock(bufferPos);
                buffer = new byte[255];
                bufferPos = 0;
            }
            bitCount -= 8;
        }
    }

    private void writeBlock(int length) {
        getSink().write(buffer, length);
    }
}
