package com.aspose.page.internal.imageinfo;

/**
 * The media type of a part of a package, such as image/png.
 */
public class ContentType
{
    private final String mediaType;

    public ContentType(String mediaType)
    {
        this.mediaType = mediaType;
    }

    @Override
    public String toString()
    {
        return mediaType;
    }
}
