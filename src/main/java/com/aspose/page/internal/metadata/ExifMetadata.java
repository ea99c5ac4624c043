package com.aspose.page.internal.metadata;

import com.aspose.page.internal.raster.RasterImage;
import com.aspose.page.internal.tiff.TiffTag;

/**
 * The Exif metadata of an image: its tags and its thumbnail, if any.
 */
public class ExifMetadata {
    private TiffTag[] tags;
    private RasterImage thumbnail;

    public TiffTag[] getTags() {
        return tags;
    }

    public void setTags(TiffTag[] value) {
        tags = value;
    }

    public RasterImage getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(RasterImage value) {
        thumbnail = value;
    }
}
