package com.aspose.page.internal.codecs;

/**
 * Reads the sample layout of the first image of TIFF data, as the frames of a TIFF image keep it.
 */
public class TiffDecoder
{
    private final Info info;

    public TiffDecoder(byte[] data)
    {
        this.info = new Info(data);
    }

    public Info getImageInfo()
    {
        return info;
    }

    /**
     * The samples of the first image: bits per sample (BitsPerSample, 1 when absent) and samples per pixel.
     */
    public static class Info
    {
        private int bitsPerSample = 1;
        private int samplesPerPixel = 1;

        Info(byte[] d)
        {
            if (d == null || d.length < 8)
            {
                return;
            }
            boolean le = d[0] == 'I';
            int ifd = (int) u32(d, 4, le);
            int count = u16(d, ifd, le);
            for (int i = 0; i < count; i++)
            {
                int entry = ifd + 2 + i * 12;
                int tag = u16(d, entry, le);
                int type = u16(d, entry + 2, le);
                long n = u32(d, entry + 4, le);
                int value = type == 3 ? u16(d, entry + 8, le) : (int) u32(d, entry + 8, le);
                if (tag == 258)
                {
                    // several samples keep their sizes elsewhere when they do not fit the entry
                    bitsPerSample = type == 3 && n > 2 ? u16(d, (int) u32(d, entry + 8, le), le) : value;
                }
                else if (tag == 277)
                {
                    samplesPerPixel = value;
                }
            }
        }

        private static int u16(byte[] d, int p, boolean le)
        {
            if (p < 0 || p + 2 > d.length)
            {
                return 0;
            }
            return le ? (d[p] & 0xFF) | ((d[p + 1] & 0xFF) << 8) : ((d[p] & 0xFF) << 8) | (d[p + 1] & 0xFF);
        }

        private static long u32(byte[] d, int p, boolean le)
        {
            long a = u16(d, p, le);
            long b = u16(d, p + 2, le);
            return le ? (b << 16) | a : (a << 16) | b;
        }

        public int getBitsPerSample()
        {
            return bitsPerSample;
        }

        public int getSamplesPerPixel()
        {
            return samplesPerPixel;
        }
    }
}
