/*
 * Parses a TIFF header and its first image file directory at construction, keeping only the fields
 * used to report size and resolution and to judge whether the layout is supported. File offsets
 * are added to the stream position where reading began, so TIFF data inside a larger stream reads
 * correctly. Absent tags leave fields at their defaults, as does a magic number other than 42;
 * isSupportedFormat then combines the unit check with one check per photometric layout.
 */
package com.aspose.xps;

import com.aspose.page.internal.codec2.BitUtils;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianReader;

/**
 Reads the header fields of a TIFF image.
*/
class TiffReader
{
    /**
     * Stream position at which the TIFF data starts; every offset read from the file is relative
     * to it.
     */
    private final long baseOffset;
    private long imageWidth;
    private long imageLength;
    private double xResolution, yResolution;
    /**
     * A default of 32767 matches none of the layout checks, so an image without this tag is
     * reported unsupported.
     */
    private int photometric = 32767;
    private int resolutionUnit = 2;
    private int compression = 1;
    private int planarConfig = 1;
    private int inkSet = 1;
    private int samplesPerPixel = 1;
    private int numberOfInks = 4;
    /**
     * Starts with one 0 entry so index 0 is always readable; a value of 0 fails every check that
     * looks at bit depth.
     */
    private int[] bitsPerSample = new int[] { 0 };

    private static final int TYPE_BYTE = 1;
    private static final int TYPE_LONG = 4;

    public TiffReader(byte[] input)
    {
        this(new StreamReader(new ByteStream(input)));
    }

    public TiffReader(StreamReader reader)
    {
        baseOffset = reader.getStream().getPosition();
        readEntries(reader);
    }

    /**
     * Layout: byte-order mark, magic 42, first directory offset, then a 2-byte entry count and
     * 12-byte entries of tag, type, count and value or offset.
     */
    private void readEntries(StreamReader reader)
    {
        final int headerBigEndian = 0x4D4D;
        // 0x4D4D reads the same in either byte order, so the mark needs no swapping; any other
        // mark is taken as little-endian.
        boolean bigEndian = (reader.readShort() == headerBigEndian);
        if ((readShort(reader, bigEndian) & 0xFFFF) != 42)
            return;

        long offset = readInt(reader, bigEndian);
        reader.getStream().setPosition(baseOffset + (offset & 0xFFFFFFFFL));

        int entryCount = readShort(reader, bigEndian);
        // Entry starts are tracked separately because reading an out-of-line value moves the
        // stream; entry i starts at this position plus 12 times i.
        long position = reader.getStream().getPosition();
        for (int i = 0; i < (entryCount & 0xFFFF); ++i)
        {
            reader.getStream().setPosition(position);
            position += 12;

            int tag = readShort(reader, bigEndian);
            int type = readShort(reader, bigEndian);
            long count = readInt(reader, bigEndian);
            // values that do not fit into the entry are stored at an offset
            if ((((type & 0xFFFF) == TYPE_BYTE) || ((type & 0xFFFF) == 2)) &&
                ((count & 0xFFFFFFFFL) > 4) ||
                ((type & 0xFFFF) == 3) && ((count & 0xFFFFFFFFL) > 2) ||
                ((type & 0xFFFF) == TYPE_LONG) && ((count & 0xFFFFFFFFL) > 1) ||
                ((type & 0xFFFF) == 5))
            {
                long tagOffset = readInt(reader, bigEndian);
                reader.getStream().setPosition(baseOffset +
                    (tagOffset & 0xFFFFFFFFL));
            }

            switch (tag)
            {
                case 0x0100: // image width
                    // SHORT values are read from the first two bytes of the value field; any other
                    // type is read as a 32-bit value.
                    imageWidth =
                        ((type & 0xFFFF) == 3) ? readShort(reader, bigEndian) :
                        readInt(reader, bigEndian);
                    break;

                case 0x0101: // image length
                    imageLength =
                        ((type & 0xFFFF) == 3) ? readShort(reader, bigEndian) :
                        readInt(reader, bigEndian);
                    break;

                case 0x0102: // bits per sample
                    bitsPerSample = readIntArray(reader, bigEndian, count);
                    // A count of 0 would give an empty array, so the single 0 entry is restored to
                    // keep index 0 readable.
                    if (bitsPerSample.length == 0)
                        bitsPerSample = new int[] { 0 };
                    break;

                case 0x0103: // compression
                    compression = readShort(reader, bigEndian) & 0xFFFF;
                    break;

                case 0x0106: // photometric interpretation
                    photometric = readShort(reader, bigEndian) & 0xFFFF;
                    break;

                case 0x0115: // samples per pixel
                    samplesPerPixel = readShort(reader, bigEndian);
                    break;

                case 0x011A: // x resolution
                    xResolution = readRational(reader, bigEndian);
                    break;

                case 0x011B: // y resolution
                    yResolution = readRational(reader, bigEndian);
                    break;

                case 0x011C: // planar configuration
                    planarConfig = readShort(reader, bigEndian) & 0xFFFF;
                    break;

                case 0x0128: // resolution units
                    resolutionUnit = readShort(reader, bigEndian) & 0xFFFF;
                    break;

                case 0x014C: // ink set
                    inkSet = readShort(reader, bigEndian) & 0xFFFF;
                    break;

                case 0x014E: // number of inks
                    numberOfInks = readShort(reader, bigEndian);
                    break;

                default:
                    // unknown tag
                    break;
            }
        }
    }

    /**
     Returns true if the data starts with a TIFF byte order mark.
     */
    public static boolean isTiff(byte[] data)
    {
        // Only the first two bytes are checked; "II" and "MM" are symmetric, so reading them
        // little-endian is enough, and the magic number is not checked.
        ByteStream stream = new ByteStream(data);
        try
        {
            short header = new LittleEndianReader(stream).readInt16();

            if (header == 0x4949 || header == 0x4D4D)
                return true;
            else
                return false;
        }
        finally
        {
            if (stream != null)
                stream.close();
        }
    }

    private static int readShort(StreamReader reader, boolean bigEndian)
    {
        int ret = reader.readUnsignedShort();

        if (!bigEndian)
            ret = BitUtils.swapHalfwordBytes(ret);

        return ret;
    }

    private static long readInt(StreamReader reader, boolean bigEndian)
    {
        long ret = reader.readUnsignedInt();

        if (!bigEndian)
            ret = BitUtils.reverseBytes(ret);

        return ret;
    }

    /**
     * Caps the count at the number of 2-byte values left in the stream, and at 0 if the position
     * is past the end; for example, a count of 0xFFFFFFFF with 10 bytes left gives 5 entries, each
     * read as a SHORT.
     */
    private static int[] readIntArray(StreamReader reader, boolean bigEndian,
        long len)
    {
        long available = (reader.getStream().getLength() -
            reader.getStream().getPosition()) / 2;
        long size = Math.min(len & 0xFFFFFFFFL, Math.max(available, 0L));
        int[] ret = new int[(int)size];
        for (int i = 0; i < ret.length; ++i)
            ret[i] = readShort(reader, bigEndian);

        return ret;
    }

    /**
     * A zero denominator gives 0.0 instead of infinity or NaN; 300/1 gives 300.0.
     */
    private static double readRational(StreamReader reader, boolean bigEndian)
    {
        long numerator = readInt(reader, bigEndian);
        long denominator = readInt(reader, bigEndian);
        return ((denominator & 0xFFFFFFFFL) != 0)
        ? ((double)(numerator & 0xFFFFFFFFL) / (double)(denominator & 0xFFFFFFFFL))
            : 0.0d;
    }

    /**
     Returns the image width.
     */
    public int getWidth()
    {
        // A missing or zero width reads as 100, as does the height below.
        return ((imageWidth & 0xFFFFFFFFL) != 0)
        ? (int)((imageWidth & 0xFFFFFFFFL)) : 100;
    }

    /**
     Returns the image height.
     */
    public int getHeight()
    {
        return ((imageLength & 0xFFFFFFFFL) != 0)
        ? (int)(imageLength & 0xFFFFFFFFL) : 100;
    }

    /**
     Returns the horizontal resolution.
     */
    public double getXResolution()
    {
        return xResolution;
    }

    /**
     Returns the vertical resolution.
     */
    public double getYResolution()
    {
        return yResolution;
    }

    /**
     Returns whether the resolution unit, photometric interpretation, compression
     and sample layout are supported.
     */
    public boolean isSupportedFormat()
    {
        // Units 1, 2 and 3 are the TIFF codes for none, inch and centimeter.
        if ((resolutionUnit != 1) && (resolutionUnit != 2) &&
            (resolutionUnit != 3))
            return false;

        return isGrayFormat() || isMultiBitGray() || isPaletteFormat() ||
        isRgbFormat() || isCmykFormat();
    }

    /**
     * Photometric 0 and 1 are the two grayscale or bilevel interpretations; bit depth is not
     * checked here.
     */
    private boolean isGrayFormat()
    {
        return ((this.photometric == 0) || (this.photometric == 1)) &&
        ((this.compression == 1) || (this.compression == 2) || // CCITT1D
            (this.compression == 3) || // Group 3 Fax
            (this.compression == 4) || // Group 4 Fax
            (this.compression == 5) || // LZW
            (this.compression == 32773)); // PackBits
    }

    /**
     Grayscale with 4, 8 or 16 bits per sample.
     */
    private boolean isMultiBitGray()
    {
        return ((this.photometric == 0) || (this.photometric == 1)) &&
        (((bitsPerSample[0] & 0xFFFF) == 4) ||
            ((bitsPerSample[0] & 0xFFFF) == 8) ||
            ((bitsPerSample[0] & 0xFFFF) == 16)) &&
            ((this.compression == 1) || (this.compression == 2) || // CCITT1D
            (this.compression == 32773)); // PackBits
    }

    /**
     Palette images with 1, 4 or 8 bits per sample.
     */
    private boolean isPaletteFormat()
    {
        return (this.photometric == 3) &&
        (((bitsPerSample[0] & 0xFFFF) == 1) || ((bitsPerSample[0] & 0xFFFF) == 4) ||
        ((bitsPerSample[0] & 0xFFFF) == 8)) &&
        ((this.compression == 1) || (this.compression == 5) || // LZW
            (this.compression == 32773)); // PackBits
    }

    /**
     Chunky RGB with equal bits per sample.
     */
    private boolean isRgbFormat()
    {
        // The bitsPerSample entries must number samplesPerPixel: 3 samples with 8, 8, 8 pass,
        // while 3 samples with only two entries fail.
        return (this.photometric == 2) && (this.planarConfig == 1) &&
        (bitsPerSample.length == (this.samplesPerPixel & 0xFFFF)) &&
            hasUniformBits() &&
            ((this.compression == 1) || (this.compression == 5) || // LZW
            (this.compression == 6) ||
            (this.compression == 32773)); // PackBits
    }

    /**
     Chunky separated CMYK with four inks and equal bits per sample.
     */
    private boolean isCmykFormat()
    {
        // Photometric 5 is separated color and ink set 1 is CMYK, per the TIFF codes.
        return (this.photometric == 5) && (this.planarConfig == 1) &&
            (this.inkSet == 1) && (this.numberOfInks == 4) &&
            (bitsPerSample.length == (this.samplesPerPixel & 0xFFFF)) &&
            hasUniformBits() &&
            ((this.compression == 1) || // uncompressed
            (this.compression == 5) || // LZW
            (this.compression == 6) || (this.compression == 32773)); // PackBits
    }

    /**
     * True only when the first entry is 8 or 16 and every entry equals it; 8, 8, 8 passes and 8,
     * 8, 16 fails.
     */
    private boolean hasUniformBits()
    {
        boolean ret = ((bitsPerSample[0] & 0xFFFF) == 8) ||
            ((bitsPerSample[0] & 0xFFFF) == 16);
        for (int i = 0; i < bitsPerSample.length; ++i)
            ret = ret && (bitsPerSample[i] == bitsPerSample[0]);

        return ret;
    }
}
