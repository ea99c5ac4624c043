package com.aspose.page.internal.tiff2;

import java.awt.image.BufferedImage;

/**
 * One image (page) of a TIFF file: its directory, size, data and Exif metadata, and its pixels once
 * the image is loaded.
 */
public class TiffFrame {
    private final TiffDirectory directory;
    private final int width;
    private final int height;
    private final TiffFrameData frameData;
    private ExifMetadata metadata;
    private BufferedImage image;

    public TiffFrame(TiffDirectory directory, int width, int height, TiffFrameData frameData) {
        this.directory = directory;
        this.width = width;
        this.height = height;
        this.frameData = frameData;
    }

    public TiffDirectory getDirectory() {
        return directory;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public TiffFrameData getFrameData() {
        return frameData;
    }

    public ExifMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(ExifMetadata value) {
        metadata = value;
    }

    /** The pixels, once the image is loaded; null before. */
    public BufferedImage getImage() {
        return image;
    }

    public void setImage(BufferedImage value) {
        image = value;
    }
}
