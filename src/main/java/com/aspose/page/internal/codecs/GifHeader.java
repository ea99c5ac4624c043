package com.aspose.page.internal.codecs;

import com.aspose.page.internal.raster.ImageSource;
import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * The header and logical screen descriptor of a GIF stream.
 */
public class GifHeader {
    private final String version;
    private final int width;
    private final int height;
    private final int flags;
    private final int backgroundIndex;
    private final int aspectRatio;

    private GifHeader(String version, int width, int height, int flags, int backgroundIndex, int aspectRatio) {
        this.version = version;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.backgroundIndex = backgroundIndex;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Reads the 13 bytes of the header. A signature other than GIF87a or GIF89a throws unless
     * lenient is set.
     */
    public static GifHeader read(ImageSource source, boolean lenient) {
        byte[] data = new byte[13];
        if (source.read(data) != 13) {
            throw new ExceptionBase("ImageLoadException: The GIF header is incomplete.");
        }
        String signature = new String(data, 0, 6, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (!lenient && !"GIF87a".equals(signature) && !"GIF89a".equals(signature)) {
            throw new ExceptionBase("ImageLoadException: The GIF header is unknown. Probably it is not a GIF file format.");
        }
        return new GifHeader(signature.substring(3), (data[6] & 0xFF) | ((data[7] & 0xFF) << 8),
                (data[8] & 0xFF) | ((data[9] & 0xFF) << 8), data[10] & 0xFF, data[11] & 0xFF, data[12] & 0xFF);
    }

    /** "87a" or "89a". */
    public String getVersion() {
        return version;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean hasColorTable() {
        return (flags & 0x80) != 0;
    }

    /** The entries of the global colour table: 2 to 256. */
    public int getColorTableSize() {
        return 2 << (flags & 7);
    }

    public int getBackgroundIndex() {
        return backgroundIndex;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }
}
