package com.aspose.page.internal.codec;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.raster.DataStream;
import com.aspose.page.internal.raster.PixelBuffers;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.SystemArray;

public class RleDecompressor {
    private final DataStream stream;

    /**
     /// Input buffer of the compressed stream.
     */
    private final byte[] buffer;
    /**
     /// Remaining length of the stream
     */
    private long remaining;
    /**
     /// Length of the input buffer
     */
    private int bufferLength;
    /**
     /// Current position in the input buffer
     */
    private int bufferPos;
    /**
      * State of the pending data: RleCodeType.UNKNOWN if nothing is pending, otherwise the type of the unfinished run
      */
    private int pendingState = RleCodeType.UNKNOWN;
    /**
     /// Valid only in the case when pendingState == RleCodeType.LITERAL
     */
    private byte[] pendingBytes;
    private int pendingPos;
    private byte repeatByte;
    private int repeatCount;
    private long streamPos;

    /**
     * The input buffer is as large as the whole compressed length, and the first fill happens
     * here.
     */
    public RleDecompressor(DataStream stream, long length) {
        this.stream = stream;
        remaining = length;

        buffer = PixelBuffers.allocateBytes(length);
        bufferLength = stream.readInto(buffer);
        streamPos = stream.getPosition();
    }

    /**
    /// Decompress the precompressed stream, reading the necessary amount of bytes from it.
    /// Implements the decompression from the format that represents an 8-bit RLE compression method.
    /// 
    *            buffer - array of bytes to store decompressed data
    *            offset - data offset of the passed buffer.
    *            readBufferLength - maximum length of the buffer that allows writing to it.
    *            Returns the offset after the last byte written to the buffer array.
    */
    public int read(byte[] buffer, int offset, int readBufferLength) {
        int lenMax = MathUtil.min(readBufferLength, buffer.length); // Maximum length of the passed buffer that allows writing to it
        int[] refOffset = new int[]{offset};
        drainPending(buffer, refOffset, lenMax);
        offset = refOffset[0];

        // Output is full with data still pending, so no new header is read.
        if (pendingState != RleCodeType.UNKNOWN) {
            return offset;
        }

        // Get string of bytes form input stream and fill decompressed data.
        while (offset < lenMax && bufferLength > 0) {
            if (bufferPos == bufferLength) {
                fillBuffer();
            }

            // Get identifier symbol (length)			    				
            final byte length = this.buffer[bufferPos++];

            /* If 128-255. A single byte should be copied to the decompressed data for the total of (257 - length) times.
            */
            if (CastHelper.castToInt32(length, 6) > 127) {
                int countRepeats = 257 - (CastHelper.castToInt32(length, 6));

                if (bufferPos == bufferLength) {
                    fillBuffer();
                }

                final byte symbol = this.buffer[bufferPos++];
                // Copy byte countRepeats times, but not more than allowed
                int countWrote = MathUtil.min(countRepeats, lenMax - offset);

                for (int i = 0; i < countWrote; i++) {
                    buffer[offset++] = symbol;
                }

                // Repeats that did not fit are kept for the next read() call.
                countWrote = countRepeats - countWrote;
                if (countWrote > 0) {
                    repeatByte = symbol;
                    repeatCount = countWrote;
                    pendingState = RleCodeType.REPLICATE;
                    return offset;
                }
            } // If 0-127. Next (length + 1) bytes must be copied directly from the input data.
            else {
                // Literal header: 0 gives 1 byte, and 127 gives 128.
                int countRepeat = (CastHelper.castToInt32(length, 6)) + 1;
                int countWrote = 0;

                // Copy countRepeat bytes from input, read from stream as many times as necessary
                while (countRepeat > 0) {
                    if (bufferPos == bufferLength) {
                        fillBuffer();
                    }

                    // Number of bytes that should be read in this iteration
                    int countToWrite = MathUtil.min(MathUtil.min(bufferLength - bufferPos, countRepeat), lenMax - offset);

                    for (int i = 0; i < countToWrite; i++) {
                        buffer[offset++] = this.buffer[bufferPos++];
                    }

                    countRepeat -= countToWrite;

                    // Store pending bytes if possible
                    if (countRepeat > 0 && lenMax == offset) {
                        if (countWrote == 0) {
                            // This is new section of pending data -> so initialize temp arrays
                            pendingBytes = new byte[countRepeat];
                            pendingPos = 0;
                            pendingState = RleCodeType.LITERAL;
                        }

                        int count = MathUtil.min(bufferLength - bufferPos, countRepeat);

                        for (int i = countWrote; i < count + countWrote; i++) {
                            pendingBytes[i] = this.buffer[bufferPos++];
                        }

                        countRepeat -= count;
                        countWrote += count;
                    }
                }
            }
        }
        return offset;
    }


    /**
    /// Drain the already decompressed data from the pending state.
    */
    private void drainPending(byte[] buffer, int[] refOffset, int maxOffset) {
        // Pending output from the last call is always served before any new header.
        if (pendingState == RleCodeType.LITERAL) {
            int count = MathUtil.min(maxOffset - refOffset[0], pendingBytes.length - pendingPos);

            for (int i = 0; i < count; i++) {
                buffer[refOffset[0]++] = pendingBytes[pendingPos++];
            }

            if (pendingBytes.length - pendingPos == 0) {
                pendingState = RleCodeType.UNKNOWN;
                pendingBytes = null;
            }
        } else if (pendingState == RleCodeType.REPLICATE) {
            // Need to complete Replicate byte run

            // Write to buffer amount of repeatCount bytes or number of available free slots, whichever is smaller
            int count = MathUtil.min(maxOffset - refOffset[0], repeatCount);

            for (int i = 0; i < count; i++) {
                buffer[refOffset[0]++] = repeatByte;
            }

            repeatCount -= count;
            if (repeatCount == 0) {
                pendingState = RleCodeType.UNKNOWN;
            }
        }
    }

    /**
    Fill read buffer of the compressed stream with more data.
     */
    private void fillBuffer() {
        // The previous buffer counts as consumed before the next block is read.
        remaining -= (long) bufferLength;
        long count = MathUtil.min(remaining, SystemArray.wrap(buffer).getLongLength());

        if (count <= 0) {
            throw new ExceptionBase("RleCompressorException: The stream has no more data. Possibly the passed data is corrupt.");
        }

        bufferPos = 0;
        // Seeks each time so that reading resumes right after the last consumed byte, whatever the
        // stream position is now.
        stream.setPosition(streamPos);
        bufferLength = stream.read(this.buffer, 0, (int) count);
        streamPos += (long) bufferLength;

        if (bufferLength != count)
            throw new ExceptionBase("RleCompressorException: Read incorrect bytes count. Probably the data is corrupt.");
    }
}
