/*
 * Packs values into a stream, mixing whole little-endian bytes with bit fields that fill each byte
 * from its top bit down. Bit methods OR bits into currentByte and advance bitCount. alignIfNeeded
 * emits the byte when it is full or when a caller asks to align, and flush pads and emits a
 * partial byte. The byte-level writers go straight to output and skip any pending bits, so a bit
 * field must end aligned before they are used.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;

public class BitWriter
{
    private LittleEndianWriter output;
    private byte currentByte;
    private int bitCount;

    public BitWriter(BaseStream stream)
    {
        this.output = new LittleEndianWriter(stream);
    }

    public void writeByte(int value)
    {
        output.writeByte((byte)value);
    }

    public void writeBytes(byte[] bytes)
    {
        output.write(bytes);
    }

    public void writeShort(int value)
    {
        output.writeShort((short)value);
    }

    public void writeInt(int value)
    {
        output.writeInt(value);
    }

    public void writeReal(double value)
    {
        this.writeInt(UnitConverter.doubleToFixed16(value));
    }

    /**
     * The increment comes first, so the bit lands at position 8 - bitCount: from bitCount 0 it
     * sets 0x80. The next argument is the align flag.
     */
    public void writeBitPair(boolean first, boolean next)
    {
        bitCount++;
        if (first)
            currentByte |= (byte)(1 << (BYTE_BITS - bitCount));
        alignIfNeeded(next);
    }

    public void writeSignedBits(int value, int length, boolean align)
    {
        writeBitPair(value < 0, false);
        if (length <= 1) return;
        // Example, -3 with length 4: 2^32 - 3 is 0xFFFFFFFD and the mask 0xFFFFFFFF >> 29 is 7,
        // which leaves 101. After the sign bit 1 the field reads 1101, which is -3 in four-bit
        // two's complement.
        long uintMax = 0xffffffffL;
        // Negative values are written as their unsigned 32-bit form, masked to the remaining bits
        long longValue = value < 0 ? ((uintMax + value + 1) & (uintMax >> (32 - length + 1))) : MathUtil.toLong(value);
        writeUnsignedBits((int) longValue, length-1, align);
    }

    public void writeUnsignedBits(int value, int length, boolean align)
    {
        // Length is rounded up to whole bytes, and firstBitCount is the number of bits taken from
        // the top byte. For length 12 these are 2 and 4, so 0xABC goes out as the low nibble of
        // 0x0A and then 0xBC. Length must be 0 to 32, and bits of value above length are expected
        // to be zero.
        int neededBytes = length / BYTE_BITS + (length % BYTE_BITS > 0 ? 1 : 0);
        int firstBitCount = BYTE_BITS + length - neededBytes*BYTE_BITS;
        byte[] valueBytes = new byte[4];
        CommonUtils.writeInt32LE(value, valueBytes, 0);
        int j = neededBytes - 1;
        for (int i=j; i>=0; i--)
        {
            if(i == j)
                writePartialByte(valueBytes[i], firstBitCount, false);
            else
                writePartialByte(valueBytes[i], 8, false);
        }

        alignIfNeeded(align);
    }

    public void writeFixedBits(double value, int length, boolean align)
    {
        if (length < 17) throw new ArgumentException("length cannot be less than 18");
        boolean signed = value < 0;
        // Shift negative starting point
        if (signed)
            value = Integer.MAX_VALUE + value + 1;
        // Truncating the shifted, now positive, number makes the fraction the distance above the
        // floor. Once shifted back, intPart is floor(value) + 1: -1.25 gives intPart -1 and
        // fraction 49152.
        int intPart = (int)value;
        int fractionPart = (int)((value - intPart) * 65536);
        // Shift the starting point back
        if (signed)
            intPart -= Integer.MAX_VALUE;
        writeSignedBits(intPart, length - 16, false);
        writeUnsignedBits(fractionPart, 16, false);

        alignIfNeeded(align);
    }

    private void writePartialByte(byte value, int length, boolean align)
    {
        // Each pass fills the free bits of currentByte. A field that crosses a byte boundary
        // flushes the byte, and the byte cast drops the bits already written. Example, bitCount 6,
        // length 4, value 1011: 10 completes the byte, 11 starts the next one, and bitCount ends
        // at 2.
        while (length > 0)
        {
            currentByte |= (byte)((value & 0xFF) << (BYTE_BITS - length) >> bitCount);
            int newBitCount = bitCount;
            bitCount += length < BYTE_BITS - bitCount ? length : BYTE_BITS - bitCount;
            length -= (bitCount - newBitCount);
            alignIfNeeded(false);
        }

        alignIfNeeded(align);
    }

    public void flush()
    {

        // Padding stops one bit short of a full byte so that the inner alignIfNeeded does not
        // re-enter flush. The last bit is already zero.
        if (bitCount != 0)
        {
            if (bitCount != BYTE_BITS)
                writeUnsignedBits(0, BYTE_BITS - bitCount - 1, false);
            output.writeByte(currentByte);
            currentByte = 0;
            bitCount = 0;
        }
    }

    private void alignIfNeeded(boolean align)
    {
        if (align && bitCount != 0 || bitCount == BYTE_BITS)
            flush();
    }

    public void writeString(String value)
    {
        byte[] data = CodePageEncoding.getUtf8().getBytes(value);
        output.write(data);
        output.writeByte((byte)0);
    }

    public void writeRgb(Color2 color)
    {
        output.writeByte((byte)color.getRed());
        output.writeByte((byte)color.getGreen());
        output.writeByte((byte)color.getBlue());
    }

    public void writeRgba(Color2 color)
    {
        writeRgb(color);
        output.writeByte((byte)color.getAlpha());
    }

    public void writeArgb(Color2 color)
    {
        output.writeByte((byte)color.getAlpha());
        writeRgb(color);
    }

    public void writeRectangle(int x1, int y1, int x2, int y2)
    {
        // Determine range of values
        int[] values = new int[] { x1, y1, x2, y2 };
        // The width is stored in a 5-bit field, so it must be at most 31. Aligning after y2 ends
        // the rectangle on a byte boundary.
        int numBits = bitsNeeded(values);
        writeUnsignedBits(numBits, 5, false);

        // Write values
        writeSignedBits(x1, numBits, false);
        writeSignedBits(y1, numBits, false);
        writeSignedBits(x2, numBits, false);
        writeSignedBits(y2, numBits, true);
    }

    public void writeMatrix(AffineMatrix matrix)
    {
        // A matrix with identity scale, no skew and zero translation writes flags 0 and 0, width 2
        // and two 2-bit zeros. That is 11 bits, padded to two bytes.
        boolean containsScaling = matrix.getM11() != 1.0 || matrix.getM22() != 1.0;
        boolean containsSkewing = matrix.getM12() != 0 || matrix.getM21() != 0;

        writeBitPair(containsScaling, false);
        if (containsScaling)
            writeFloatPair(matrix.getM11(), matrix.getM22());

        writeBitPair(containsSkewing, false);
        if (containsSkewing)
            writeFloatPair(matrix.getM12(), matrix.getM21());

        int translateX = CommonUtils.roundToInt(matrix.getDx());
        int translateY = CommonUtils.roundToInt(matrix.getDy());

        // Determine range of values
        int[] vals = new int[] { translateX, translateY };
        int numTranslateBits = bitsNeeded(vals);
        writeUnsignedBits(numTranslateBits, 5, false);

        writeSignedBits(translateX, numTranslateBits, false);
        writeSignedBits(translateY, numTranslateBits, true);
    }

    private void writeFloatPair(float x, float y)
    {
        // Lowering a negative value by one offsets the floor + 1 integer part that writeFixedBits
        // produces. For example, -1.25 becomes -2.25, is written as -2 plus 0.75, and reads back
        // as -1.25.
        if (x < 0)
            x -= 1;
        if (y < 0)
            y -= 1;
        // Determine number of bits for the integer parts plus 16 for the fraction
        int[] fixedVals = new int[] { (int)x, (int)y };
        int numBits = bitsNeeded(fixedVals) + 16;
        // Write
        writeUnsignedBits(numBits, 5, false);
        writeFixedBits(x, numBits, false);
        writeFixedBits(y, numBits, false);
    }

    public void writeRecordHeader(int tagId, int length)
    {
        // The tag id fills the upper ten bits and the six low bits are all set, followed by a
        // 32-bit length. Tag 1 gives 0x007F.
        short tag = 0;
        tag |= tagId << 6;
        tag |= 0x3F;
        this.writeShort(tag);
        this.writeInt(length);
    }

    /**
     * Adds a sign bit to the magnitude width. For {0, 0, 100, 50} the values OR to 118, whose
     * truncated base-2 log is 6, giving 7 magnitude bits and 8 in all. All zeros give 2, and an
     * empty array fails on values[0].
     */
    public static int bitsNeeded(int[] values)
    {
        long[] longValues = new long[values.length];
        for(int j=0; j<values.length; j++)
            longValues[j] = MathUtil.toLong(values[j]);
        return BitWriter.bitsNeededLong(longValues) + 1;
    }

    public static int bitsNeededLong(long[] values)
    {
        long accumulator = values[0];
        for (int i = 0; i < values.length; i++)
            accumulator = MathUtil.orBits(accumulator, values[i]);
        int bits = (accumulator & (0xffffffffL)) == 0 ? 0 : (int)MathUtil.logBase(accumulator, 2);
        return bits + 1;
    }

    public LittleEndianWriter getOutput()
    {
        return output;
    }

    private static final int BYTE_BITS = 8;
}
