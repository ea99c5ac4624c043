package com.aspose.page.internal.render3;

import com.aspose.page.internal.imageinfo.ImageInfo;

/**
 * An image stored in the package: the URI that brushes refer to it by, and its size and
 * resolution.
 */
public class ImageResource {
    private final String id;
    private final ImageInfo imageInfo;

    public ImageResource(String id, ImageInfo imageInfo) {
        this.id = id;
        this.imageInfo = imageInfo;
    }

    public String getId() {
        return id;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }
}
