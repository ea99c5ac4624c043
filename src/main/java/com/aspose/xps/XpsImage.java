/*
 * Wraps an image resource and keeps its file extension and the part name it is stored under. The
 * extension comes from the file name, from the extension passed with a stream, or, when that is
 * empty, from the first bytes of the data. It is always kept in lower case with a leading dot.
 * Copies made through cloneFor keep both the extension and the part name. getContentHash and the
 * signature check each read the whole stream.
 */
package com.aspose.xps;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.Path;

import java.io.InputStream;
import java.util.Arrays;

/**
 * Class incapsulating image resource.
 */
public final class XpsImage extends XpsFileResource
{
    /**
     * The extension with its leading dot, in lower case, for example ".png".
     */
    private String extension;
    private String partName;

    private XpsImage(XpsResourceManager context, String source)
    {
        super(context, source);
        // The extension of the source path is normalized; for example "JPG" or ".JPG" both become
        // ".jpg".
        this.extension = normalizeExtension(Path.getExtension(source));
    }

    private XpsImage(XpsResourceManager context, BaseStream stream, String extension, boolean external)
    {
        super(context, stream, external);
        this.extension = normalizeExtension(extension);
        // A null or empty extension normalizes to "", which is the only case where the data is
        // inspected.
        if (this.extension.length() == 0)
        {
            // Reads all of the image data to look at its signature bytes.
            this.extension = detectExtension(readAll(getStream()));
        }
    }

    /**
     * Keeps the extension and part name of the original, so the clone is written under the same
     * name and type.
     */
    private XpsImage(XpsResourceManager context, XpsImage original)
    {
        super(context, original);
        this.extension = original.extension;
        this.partName = original.partName;
    }

    static XpsImage load(XpsResourceManager context, String fileName)
    {
        return new XpsImage(context, fileName);
    }

    static XpsImage load(XpsResourceManager context, BaseStream stream, String extension, boolean external)
    {
        return new XpsImage(context, stream, extension, external);
    }

    static XpsImage load(XpsResourceManager context, InputStream stream, String extension, boolean external)
    {
        return load(context, BaseStream.fromInputStream(stream), extension, external);
    }

    /**
     * Null and "" both give "". A name without a dot gains one, so "png" becomes ".png", and an
     * existing dot is kept.
     */
    private static String normalizeExtension(String extension)
    {
        if (extension == null || extension.length() == 0)
        {
            return "";
        }
        String e = extension.toLowerCase();
        return e.startsWith(".") ? e : "." + e;
    }

    /**
     * Tells the image type from the signature of its data.
     */
    private static String detectExtension(byte[] data)
    {
        if (data.length >= 8 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G')
        {
            return ".png";
        }
        if (data.length >= 3 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8)
        {
            return ".jpg";
        }
        if (data.length >= 4 && ((data[0] == 'I' && data[1] == 'I') || (data[0] == 'M' && data[1] == 'M')))
        {
            // JPEG XR (HD Photo) shares the byte order mark of TIFF and differs in the next byte.
            return data[2] == (byte)0xBC ? ".wdp" : ".tif";
        }
        // Data that matches none of the signatures above falls back to ".png", as does data too
        // short for each length check.
        return ".png";
    }

    String getExtension()
    {
        return this.extension;
    }

    String getPartName()
    {
        return this.partName;
    }

    void setPartName(String value)
    {
        this.partName = value;
    }

    /**
     * A hash of the image data, so that equal images share cached brushes.
     */
    long getContentHash()
    {
        // Arrays.hashCode gives an int, which is widened to long. Equal bytes always give equal
        // hashes, but different data can still collide.
        return Arrays.hashCode(readAll(getStream()));
    }

    @Override
    String getTypeName()
    {
        return "image";
    }

    @Override
    XpsFileResource cloneFor(XpsResourceManager context)
    {
        checkNotDisposed();
        return new XpsImage(context, this);
    }
}
