package com.aspose.page.internal.imageinfo;

import java.util.Arrays;

/**
 * Describes the source of an image put into a PDF, which identical images share.
 */
public class ImageDescriptor extends EncodeOptions
{
    public ImageDescriptor(boolean enabled)
    {
        super(enabled);
    }

    /**
     * Computes the key images are shared under: from the data and the options they are written with.
     */
    public static int computeHash(byte[] data, ImageDescriptor source, ImageOptions process)
    {
        int hash = Arrays.hashCode(data);
        hash = hash * 31 + (source == null ? 0 : source.hashCode());
        return hash * 31 + (process == null ? 0 : process.hashCode());
    }
}
