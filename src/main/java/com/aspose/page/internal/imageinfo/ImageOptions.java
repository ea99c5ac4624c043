package com.aspose.page.internal.imageinfo;

import com.aspose.page.internal.units.Color2;

/**
 * How an image put into a PDF is processed: its colour key mask.
 */
public class ImageOptions extends MaskInfo
{
    public ImageOptions(Color2 minColor, Color2 maxColor)
    {
        super(minColor, maxColor);
    }
}
