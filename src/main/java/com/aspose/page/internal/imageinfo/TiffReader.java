package com.aspose.page.internal.imageinfo;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.io.BaseStream;

/**
 * Reads the size and resolution of the first image of a TIFF file, or of the TIFF structure of an
 * Exif segment, from its first image file directory.
 */
class TiffReader
{
    private final byte[] data;
    private boolean littleEndian;
    private int width;
    private int height;
    private double horizontalResolution;
    private double verticalResolution;

    public TiffReader(byte[] data)
    {
        this.data = data;
        parse();
    }

    /**
     * Reads the TIFF structure that starts at the position of the reader, up to the end of its stream.
     */
    public TiffReader(StreamReader reader)
    {
        BaseStream stream = reader.getStream();
        long start = stream.getPosition();
        int length = (int) Math.max(0, stream.getLength() - start);
        this.data = new byte[length];
        int total = 0;
        while (total < length)
        {
            int n = stream.read(data, total, length - total);
            if (n <= 0)
            {
                break;
            }
            total += n;
        }
        stream.setPosition(start);
        parse();
    }

    /**
     * Tells whether the data starts with a TIFF header ("II*\0" or "MM\0*").
     */
    public static boolean isTiff(byte[] data)
    {
        return data != null && data.length >= 4
                && ((data[0] == 'I' && data[1] == 'I' && data[2] == 42 && data[3] == 0)
                || (data[0] == 'M' && data[1] == 'M' && data[2] == 0 && data[3] == 42));
    }

    /**
     * Tells whether the stream starts with a TIFF header; the position of the stream is kept.
     */
    public static boolean isTiff(BaseStream stream)
    {
        long position = stream.getPosition();
        byte[] header = new byte[4];
        stream.setPosition(0);
        int n = stream.read(header, 0, 4);
        stream.setPosition(position);
        return n == 4 && isTiff(header);
    }

    private int u16(int p)
    {
        if (p < 0 || p + 2 > data.length)
        {
            return 0;
        }
        return littleEndian ? (data[p] & 0xFF) | ((data[p + 1] & 0xFF) << 8) : ((data[p] & 0xFF) << 8) | (data[p + 1] & 0xFF);
    }

    private long u32(int p)
    {
        if (p < 0 || p + 4 > data.length)
        {
            return 0;
        }
        long hi = u16(littleEndian ? p + 2 : p);
        long lo = u16(littleEndian ? p : p + 2);
        return (hi << 16) | lo;
    }

    private void parse()
    {
        if (!isTiff(data))
        {
            return;
        }
        littleEndian = data[0] == 'I';
        int ifd = (int) u32(4);
        int count = u16(ifd);
        int unit = 2;
        double xResolution = 0;
        double yResolution = 0;
        for (int i = 0; i < count; i++)
        {
            int entry = ifd + 2 + i * 12;
            int tag = u16(entry);
            int type = u16(entry + 2);
            long value = type == 3 ? u16(entry + 8) : u32(entry + 8);
            switch (tag)
            {
                case 256:
                    width = (int) value;
                    break;
                case 257:
                    height = (int) value;
                    break;
                case 282:
                    xResolution = rational((int) u32(entry + 8));
                    break;
                case 283:
                    yResolution = rational((int) u32(entry + 8));
                    break;
                case 296:
                    unit = (int) value;
                    break;
                default:
                    break;
            }
        }
        // resolution unit 3 is per centimetre, 1 has no unit
        double factor = unit == 3 ? 2.54 : 1;
        horizontalResolution = xResolution * factor;
        verticalResolution = yResolution * factor;
    }

    private double rational(int offset)
    {
        long denominator = u32(offset + 4);
        return denominator == 0 ? 0 : (double) u32(offset) / denominator;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public double getHorizontalResolution()
    {
        return horizontalResolution;
    }

    public double getVerticalResolution()
    {
        return verticalResolution;
    }
}
