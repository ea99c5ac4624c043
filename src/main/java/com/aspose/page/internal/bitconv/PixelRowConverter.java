/*
 * Converts rectangular blocks of packed pixel rows from one pixel format to another. The
 * constructor works out where the work area's bits and bytes sit in a source row and checks both
 * line sizes. convert clips each requested area to the work area, finds the first source byte,
 * sizes and checks the output, then hands the rows to the subclass's convertRow. Static helpers
 * pad a palette to a power-of-two length and build a byte index map from an indexed-color
 * converter, checking every entry.
 */
package com.aspose.page.internal.bitconv;

import com.aspose.page.internal.color.IIndexedColorConverter;
import com.aspose.page.internal.imaging.Palette;
import com.aspose.page.internal.raster.PixelDataFormat;
import com.aspose.page.internal.geometry2.Rectangle;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.StringFormatter;

public abstract class PixelRowConverter
{
    public final int lastByteIndex;
    public final int srcRowBits;
    public final int srcRowStartByte;
    public final int srcBaseOffset;
    public final int srcLineSize;
    public final PixelDataFormat sourceFormat;
    public final int srcBitsPerSample;
    public final int srcSampleCount;
    public final int dstLastByteIndex;
    public final int destLineSize;
    public final Rectangle workArea = new Rectangle();
    public final PixelDataFormat destFormat;
    public final int dstBitsPerSample;
    public final int lastBitIndex;
    /**
     * Byte index of the last destination byte at the work area's right edge, measured at
     * destination bit depth; computeBytesNeeded compares against it.
     */
    private final int dstLastByteRow;

    protected PixelRowConverter(int srcSampleCount, int srcBaseOffset,
                    int srcLineSize, PixelDataFormat destFormat, Rectangle srcArea, PixelDataFormat sourceFormat,
                    int destLineSize)
    {
        this.srcSampleCount = srcSampleCount;
        this.srcBaseOffset = srcBaseOffset;
        this.srcLineSize = srcLineSize;
        this.destFormat = destFormat;
        srcArea.copyTo(workArea);
        this.destLineSize = destLineSize;
        this.sourceFormat = sourceFormat;
        srcBitsPerSample = sourceFormat.getBitsPerPixel();
        // Bit offset of the work area's left edge in a source row; for X=3 at 4 bits per pixel
        // this is 12, so srcRowStartByte is 1.
        srcRowBits = workArea.getX() * srcBitsPerSample;
        // With a right edge of 10 at 4 bits per pixel this is bit 39, so lastByteIndex is 4.
        lastBitIndex = workArea.getRight() * srcBitsPerSample - 1;
        srcRowStartByte = srcRowBits / 8;
        lastByteIndex = lastBitIndex / 8;
        // Counts every byte touched from the first to the last, inclusive; with the numbers above
        // that is 4 bytes.
        int minLineSize = lastByteIndex - srcRowStartByte + 1;
        if (srcLineSize < minLineSize)
            throw new ArgumentOutOfRangeException("lineSize",
                            StringFormatter.concat(new String[] {
                                            "Expected at least ",
                                            Int32Utils.toString(minLineSize),
                                            " bytes for the line size, otherwise the source data does not fit." }));
        dstBitsPerSample = destFormat.getBitsPerPixel();
        // Rounds the destination row up to whole bytes; 3 samples at 4 bits give 12 bits, so 2
        // bytes.
        minLineSize = (dstBitsPerSample * srcSampleCount + 7) / 8;
        if (destLineSize < minLineSize)
            throw new ArgumentOutOfRangeException("destinationLineSize",
                            StringFormatter.concat(new String[] {
                                            "Expected at least ",
                                            Int32Utils.toString(minLineSize),
                                            " bytes for the line size, otherwise the destination data does not fit." }));
        // Measured in source bits, the same units as lastByte in computeBytesNeeded, which tests
        // against it.
        dstLastByteIndex = (srcSampleCount * srcBitsPerSample - 1) / 8;
        dstLastByteRow = (workArea.getRight() * dstBitsPerSample - 1) / 8;
    }

    public int convert(Rectangle area, byte[] data, int dataOffset,
                    byte[] outputData, int outputOffset)
    {
        if (data == null)
            throw new ArgumentNullException("data");
        // A negative offset makes the difference exceed the length, and an offset at or past the
        // end leaves nothing; both are rejected.
        if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length)
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        if (outputData == null)
            throw new ArgumentNullException("outputData");
        // Unlike the source check, an output offset equal to the length passes here and leaves
        // zero free bytes.
        if (outputData.length - outputOffset < 0 || outputData.length - outputOffset > outputData.length)
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        int size = 0;
        // Only the part of the requested area that overlaps the work area is converted
        Rectangle common = Rectangle.intersect(workArea.copy(), area.copy()).copy();
        int width = common.getWidth();
        int height = common.getHeight();
        int left = common.getX();
        int srcLeft = area.getX();
        if (width > 0 && height > 0)
        {
            int startBit = left * dstBitsPerSample;
            // Skips whole source lines from the area's top down to the first overlapping row.
            int rowOffset = (common.getY() - area.getY()) * srcLineSize;
            // Each edge is rounded down to a byte on its own; left=5, srcLeft=2 at 4 bits gives
            // 20/8 - 8/8 = 1 byte.
            int dataStart = left * srcBitsPerSample / 8 - srcLeft * srcBitsPerSample / 8
                            + rowOffset + dataOffset;
            int bytesPerRow = computeBytesNeeded(startBit, width, height);
            size = bytesPerRow * height;
            // Checked before convertRow runs, so a too-small buffer is rejected before anything is
            // written.
            if (outputData.length - outputOffset < size)
                throw new ArgumentOutOfRangeException(
                                "outputData",
                                StringFormatter
                                                .format(
                                                                "Not enough data to convert to, expected {0} bytes but got only {1} free bytes",
                                                                new Object[] {
                                                                                size,
                                                                                outputData.length - outputOffset }));
            convertRow(data, dataStart, startBit, width, height, outputData,
                            outputOffset, bytesPerRow);
        }
        // Stays 0 when the areas do not overlap, and then nothing is written.
        return size;
    }

    protected abstract void convertRow(byte[] data, int offset,
                    int startBitOffset, int width, int height, byte[] outputData,
                    int outputOffset, int bytesPerRow);

    // Number of output bytes per row; a full-width multi-row conversion uses the whole destination line
    protected int computeBytesNeeded(int startBitOffset, int count, int rowCount)
    {
        // Turns the destination bit offset back into a pixel index, then into a source bit offset;
        // startBit 40 at 8 destination bits over 4 source bits gives pixel 5, bit 20.
        int startByte = startBitOffset / dstBitsPerSample * srcBitsPerSample;
        int firstByte = startByte / 8;
        // Continuing the example with count 3: lastByte is (20+12-1)/8 = 3 and firstByte is 2, so
        // byteCount is 2.
        int lastByte = (startByte + count * srcBitsPerSample - 1) / 8;
        int byteCount = lastByte - firstByte + 1;
        // A row spanning the whole source width over several rows uses the full destination
        // stride, not just the bytes touched.
        if (firstByte == 0 && lastByte == dstLastByteIndex && rowCount > 1)
        {
            byteCount = destLineSize;
        } else
        {
            // Integer division, so this branch runs only when destination samples are at least
            // twice as wide as source samples.
            int ratio = dstBitsPerSample / srcBitsPerSample;
            if (ratio > 1)
            {
                int endByte = (startBitOffset + count * dstBitsPerSample - 1) / 8;
                // One byte is dropped when endByte is not the last byte of its ratio-sized group,
                // unless it is the final byte of the work-area row.
                if (endByte % ratio < ratio - 1 && endByte != dstLastByteRow)
                    --byteCount;
            }
        }
        return byteCount;
    }

    // Extends the palette to 2^colorDepth entries, leaving the added entries zero
    protected static Palette padToBitDepth(Palette pixels, int colorDepth)
    {
        // A colorDepth of 4 gives 16 entries.
        int size = (int) MathUtil.pow(2.0, colorDepth);
        Palette result = pixels;
        // A palette that already has enough entries is returned as the same instance.
        if (pixels.getCount() < size)
        {
            int[] srcData = pixels.getColors();
            int[] newData = new int[size];
            System.arraycopy(srcData, 0, newData, 0, srcData.length);
            result = new Palette(newData);
        }
        return result;
    }

    protected static byte[] convertIndexed(IIndexedColorConverter converter,
                    PixelDataFormat srcFormat, PixelDataFormat destFormat, int size, int maxIndex)
    {
        if (converter == null)
            throw new ArgumentNullException("indexedConverter");
        // convertMap fills a map of exactly size entries.
        byte[] convertedData = new byte[size];
        converter.convertMap(convertedData, srcFormat, destFormat);
        for (int i = 0; i < size; ++i)
            if ((convertedData[i] & 255) >= maxIndex)
                throw new ArgumentOutOfRangeException("indexedConverter",
                                StringFormatter
                                                .concat(new String[] { "The converted value at map index ",
                                                                Int32Utils.toString(i),
                                                                " is not valid since it goes out of destination entries range." }));
        return convertedData;
    }
}
