package com.aspose.page.internal.codecs;

import com.aspose.page.internal.imaging.ColorTable;
import com.aspose.page.internal.raster.ImageSource;
import com.aspose.page.internal.runtime.ExceptionBase;

import java.io.ByteArrayOutputStream;

/**
 * Reads the colour tables and the sub-block data of a GIF stream.
 */
public final class GifDataReader {
    private GifDataReader() {
    }

    /** Reads size RGB triplets as opaque ARGB colours. */
    public static ColorTable readColorTable(ImageSource source, int size) {
        byte[] rgb = new byte[size * 3];
        if (source.read(rgb) != rgb.length) {
            throw new ExceptionBase("ImageLoadException: The GIF colour table is incomplete.");
        }
        return new ColorTable(toColors(rgb));
    }

    static int[] toColors(byte[] rgb) {
        int[] colors = new int[rgb.length / 3];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xFF000000 | ((rgb[3 * i] & 0xFF) << 16) | ((rgb[3 * i + 1] & 0xFF) << 8) | (rgb[3 * i + 2] & 0xFF);
        }
        return colors;
    }

    /** Reads sub-blocks up to the empty one that ends them, and joins their data. */
    public static byte[] readBlockData(ImageSource source) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int size;
        while ((size = source.readByte()) > 0) {
            byte[] block = new byte[size];
            int read = source.read(block);
            data.write(block, 0, Math.max(0, read));
            if (read < size) {
                break;
            }
        }
        return data.toByteArray();
    }
}
