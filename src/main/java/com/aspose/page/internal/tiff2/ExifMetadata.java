package com.aspose.page.internal.tiff2;

import com.aspose.page.internal.raster.RasterImage;
import com.aspose.page.internal.tags.TagValue;

/**
 * The Exif metadata of an image: the entries of its Exif and GPS directories and its thumbnail,
 * if any.
 */
public class ExifMetadata {
    private TagValue[] tags;
    private RasterImage thumbnail;

    public TagValue[] getTags() {
        return tags;
    }

    public void setTags(TagValue[] value) {
        tags = value;
    }

    public RasterImage getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(RasterImage value) {
        thumbnail = value;
    }
}
