package com.aspose.page.internal.imaging;

import java.util.UUID;

/**
 * An image file format, known by its GUID. The name is also the javax.imageio format name for the
 * formats Java can write (bmp, jpeg, png, gif, tiff).
 */
public final class ImageFormat {
    private static final ImageFormat MEMORY_BMP = new ImageFormat("b96b3caa-0728-11d3-9d7b-0000f81ef32e", "MemoryBMP", "bmp");
    private static final ImageFormat BMP = new ImageFormat("b96b3cab-0728-11d3-9d7b-0000f81ef32e", "Bmp", "bmp");
    private static final ImageFormat JPEG = new ImageFormat("b96b3cae-0728-11d3-9d7b-0000f81ef32e", "Jpeg", "jpeg");
    private static final ImageFormat PNG = new ImageFormat("b96b3caf-0728-11d3-9d7b-0000f81ef32e", "Png", "png");
    private static final ImageFormat GIF = new ImageFormat("b96b3cb0-0728-11d3-9d7b-0000f81ef32e", "Gif", "gif");
    private static final ImageFormat TIFF = new ImageFormat("b96b3cb1-0728-11d3-9d7b-0000f81ef32e", "Tiff", "tiff");
    private static final ImageFormat EXIF = new ImageFormat("b96b3cb2-0728-11d3-9d7b-0000f81ef32e", "Exif", "jpeg");

    private final UUID guid;
    private final String name;
    private final String ioName;

    private ImageFormat(String guid, String name, String ioName) {
        this.guid = UUID.fromString(guid);
        this.name = name;
        this.ioName = ioName;
    }

    public ImageFormat(UUID guid) {
        ImageFormat known = byGuid(guid);
        this.guid = guid;
        this.name = known != null ? known.name : "[ImageFormat: " + guid + "]";
        this.ioName = known != null ? known.ioName : null;
    }

    private static ImageFormat byGuid(UUID guid) {
        for (ImageFormat f : new ImageFormat[] { MEMORY_BMP, BMP, JPEG, PNG, GIF, TIFF, EXIF }) {
            if (f.guid.equals(guid)) {
                return f;
            }
        }
        return null;
    }

    /** The format javax.imageio reports for a reader or writer format name, or null. */
    public static ImageFormat fromIoName(String ioName) {
        String n = ioName.toLowerCase(java.util.Locale.ROOT);
        if (n.equals("jpg") || n.equals("jpeg")) {
            return JPEG;
        }
        if (n.equals("tif") || n.equals("tiff")) {
            return TIFF;
        }
        for (ImageFormat f : new ImageFormat[] { BMP, PNG, GIF }) {
            if (f.ioName.equals(n)) {
                return f;
            }
        }
        return null;
    }

    public static ImageFormat getMemoryBmp() {
        return MEMORY_BMP;
    }

    public static ImageFormat getBmp() {
        return BMP;
    }

    public static ImageFormat getJpeg() {
        return JPEG;
    }

    public static ImageFormat getPng() {
        return PNG;
    }

    public static ImageFormat getGif() {
        return GIF;
    }

    public static ImageFormat getTiff() {
        return TIFF;
    }

    public static ImageFormat exif() {
        return EXIF;
    }

    /** PNG, the lossless format images are stored in when no format is asked for. */
    public static ImageFormat getDefault() {
        return PNG;
    }

    /** The format for images with an alpha channel: PNG. */
    public static ImageFormat withAlpha() {
        return PNG;
    }

    /** The format for opaque images: JPEG. */
    public static ImageFormat withoutAlpha() {
        return JPEG;
    }

    public UUID getGuid() {
        return guid;
    }

    /** The javax.imageio format name, or null for a format Java cannot write. */
    public String getIoName() {
        return ioName;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImageFormat && ((ImageFormat) obj).guid.equals(guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
