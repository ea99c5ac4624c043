/*
 * Supplies LzwDecoder with variable-width codes, read most-significant bit first from a chain of
 * byte blocks that the BufferReader hands out, and keeps leftover bits between calls. readNextCode
 * shifts whole bytes into bitBuffer until the next code's bits are present, and mask keeps only
 * codeBits() bits, so resetMask must recompute it whenever the code width changes.
 */
package com.aspose.page.internal.codec;

import com.aspose.page.internal.buffer.BufferReader;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.raster.DecodeResult;
import com.aspose.page.internal.raster.ReadResult;
import com.aspose.page.internal.runtime.ArgumentNullException;

/**
/// LZW algorithm bit reader adapter for decoding.
 */
public class LzwBitDecoder extends LzwDecoder {
    private final BufferReader bufferReader;
    private byte[] buffer;
    private int bufferLength;
    private int bitBuffer;
    /**
     * Holds 8 minus the number of buffered bits not yet consumed, so the starting value 8 means
     * nothing is buffered.
     */
    private int bitsAvailable = 8;
    private int bufferPos;
    private int mask;

    /**
    /// Initializes bit reader.
    /// 
    /// bufferReader - provides buffers that contain the lzw codes encoded.
    */
    public LzwBitDecoder(BufferReader bufferReader, int initialCodeSize) {
        super(initialCodeSize, 2);
        if (bufferReader == null) {
            throw new ArgumentNullException("bufferReader");
        }

        this.bufferReader = bufferReader;
        mask = (1 << codeBits()) - 1; //Get mask lower bounds for code
    }

    @Override
    protected int toTableIndex(int code) {
        return code - 1;
    }

    /**
    /// Get next sequential code. Driver for bit reading of neighboring bits of an 8 bit buffer.
    */
    @Override
    protected DecodeResult readNextCode() {
        bitsAvailable += codeBits();
        DecodeResult result = new DecodeResult();
        result.ok = true;

        while (bitsAvailable > 8) {
            if (bufferPos < bufferLength) {
                bitBuffer = (bitBuffer << 8) | (CastHelper.castToInt32(buffer[bufferPos++], 6));
                bitsAvailable -= 8;
                continue;
            }

            // When the current block is used up another block is fetched; a failed read ends the
            // loop with the error, and value is still built from the bits gathered.
            ReadResult readResult = bufferReader.nextBlock().read();
            if (readResult.status != 0) {
                result.ok = false;
                result.error = readResult.error;
                break;
            }
            buffer = readResult.data;
            bufferLength = readResult.length;
            bufferPos = 0;
        }
        // Example with 9-bit codes from empty: bitsAvailable becomes 17, two bytes are shifted in
        // leaving 1, so the code is bits 15..7 of the 16 read and 7 bits stay buffered.
        result.value = (bitBuffer >> (8 - bitsAvailable)) & mask;
        return result;
    }

    @Override
    protected void resetMask() {
        mask = (1 << codeBits()) - 1;
    }
}
