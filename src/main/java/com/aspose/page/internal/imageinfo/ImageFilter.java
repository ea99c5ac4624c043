package com.aspose.page.internal.imageinfo;

/**
 * The filter the data of a page image is encoded with, by its PDF name (such as DCTDecode).
 */
public class ImageFilter
{
    private final String name;

    public ImageFilter(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
