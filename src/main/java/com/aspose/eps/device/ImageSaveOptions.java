package com.aspose.eps.device;

import com.aspose.page.ImageFormat;
import com.aspose.page.SaveOptions;
import com.aspose.xps.rendering.SmoothingMode;

import java.awt.Dimension;

/**
 * Options for saving a PostScript document as images: the image format, resolution and
 * smoothing.
 */
public class ImageSaveOptions extends SaveOptions {

    private ImageFormat imageFormat = ImageFormat.PNG;
    private float resolution = 96f;
    private SmoothingMode smoothingMode;
    private boolean transparent;
    private boolean tryJoinImageFragments;

    public ImageSaveOptions() {
    }

    public ImageSaveOptions(boolean supressErrors) {
        super(supressErrors);
    }

    public ImageSaveOptions(ImageFormat imageFormat) {
        this.imageFormat = imageFormat;
    }

    public ImageSaveOptions(Dimension size) {
        super(size);
    }

    public ImageFormat getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(ImageFormat imageFormat) {
        this.imageFormat = imageFormat;
    }

    /** The resolution of the images in dots per inch. */
    public float getResolution() {
        return resolution;
    }

    public void setResolution(float resolution) {
        this.resolution = resolution;
    }

    /** The smoothing of the images; null for the default. */
    public SmoothingMode getSmoothingMode() {
        return smoothingMode;
    }

    public void setSmoothingMode(SmoothingMode smoothingMode) {
        this.smoothingMode = smoothingMode;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    /** True to join images drawn in fragments into one image where they meet. */
    public boolean getTryJoinImageFragments() {
        return tryJoinImageFragments;
    }

    public void setTryJoinImageFragments(boolean tryJoinImageFragments) {
        this.tryJoinImageFragments = tryJoinImageFragments;
    }
}
