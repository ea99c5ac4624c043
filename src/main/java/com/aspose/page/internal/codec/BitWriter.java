package com.aspose.page.internal.codec;

import com.aspose.page.internal.raster.DataStream;

public class BitWriter {

    private final DataStream stream;
    private int bitBuffer;
    private int bitCount;

    /**
    Initializes bit writer.
    
     *            The stream is the one to write data to.   
     */
    public BitWriter(DataStream stream) {
        this.stream = stream;
        bitCount = 0;
    }

    /**
    Flush the bit buffer to complete the writing process
    */
    public void flush() {
        // More than 8 pending bits go out as two bytes, otherwise as one.
        if (bitCount > 8) {
            writeShort(bitBuffer);
        } else if (bitCount > 0) {
            writeByte((byte) bitBuffer);
        }
        bitBuffer = 0;
        bitCount = 0;
    }

    private int byteCount = 0;

    /**
    Writes bits of value into the buffer of a bit writer class.
     
    *            Value to write.
    *            Count of the bits to be written.
     */
    public void writeBits(int value, int n) {
        // Writing zero bits changes nothing.
        if (n == 0)
            return;

        // Bits are packed least significant first into a 16-bit buffer. Example: bitCount 12 and n
        // 8 write the 12 old bits plus the low 4 of value, then keep 4 bits.
        if (bitCount > 16 - n) {
            bitBuffer = (short) (bitBuffer + (value << bitCount));
            writeShort(bitBuffer);
            bitBuffer = (short) (value >> (16 - bitCount));
            bitCount = bitCount + (n - 16);
        } else {
            bitBuffer = (short) (bitBuffer | (value << bitCount));
            bitCount += n;
        }
    }

    /**
    Writes a byte of data into the stream and counts the written bytes.
     
    *            Byte to write.
     */
    public void writeByte(byte value) {
        byteCount++;
        stream.writeByte(value);
    }

    /**
    Writes 2 bytes of data from value into the stream, low byte first.
     
    *           Value to write 2 bytes of data from.
     */
    public void writeShort(int value) {
        writeByte((byte) value);
        writeByte((byte) (value >> 8));
    }
}
