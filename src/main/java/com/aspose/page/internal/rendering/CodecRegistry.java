package com.aspose.page.internal.rendering;

import com.aspose.page.internal.imaging.ImageEncoder;
import com.aspose.page.internal.imaging.ImageFormat;

/**
 * Gives the encoders of the image formats.
 */
public final class CodecRegistry
{
    private CodecRegistry()
    {
    }

    /**
     * Gets a new encoder of the format.
     */
    public static ImageEncoder getEncoder(ImageFormat format)
    {
        return new ImageEncoder(format);
    }
}
