package com.aspose.page.internal.geometry2;

/**
 * A loaded image handed over by a loader; dispose releases the handle, not the image.
 */
public class ImageHandle {
    private ImageBase image;

    public ImageHandle(ImageBase image) {
        this.image = image;
    }

    public ImageBase getImage() {
        return image;
    }

    public void dispose() {
        image = null;
    }
}
