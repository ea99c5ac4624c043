/*
 * Holds one frame's image together with its resolution in dpi, format, palette, integer flags and
 * a source object of any type. All of these except format and flags can be changed after
 * construction, and cloneFrame copies the settings into a new frame.
 */
package com.aspose.page.internal.imaging;

import java.awt.Image;

/**
 * One frame of an image: its pixels, resolution, format, palette and flags, and the decoder it
 * came from, if any.
 */
public class ImageFrame {
    private Image image;
    private float horizontalResolution;
    private float verticalResolution;
    private ImageFormat format;
    private ColorPalette palette;
    private int flags;
    private Object source;

    /**
     * The parameter order is horizontal resolution, format, then vertical resolution, so callers
     * must not pass the two resolutions side by side.
     */
    public ImageFrame(Image image, float horizontalResolution, ImageFormat format, float verticalResolution,
            ColorPalette palette, int flags) {
        this.image = image;
        this.horizontalResolution = horizontalResolution;
        this.format = format;
        this.verticalResolution = verticalResolution;
        this.palette = palette;
        this.flags = flags;
    }

    public ImageFrame(Image image, ImageFormat format) {
        // Defaults to 96 dpi in both directions, no palette and flags 0.
        this(image, 96f, format, 96f, null, 0);
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image value) {
        image = value;
    }

    public float getHorizontalResolution() {
        return horizontalResolution;
    }

    public void setHorizontalResolution(float value) {
        horizontalResolution = value;
    }

    public float getVerticalResolution() {
        return verticalResolution;
    }

    public void setVerticalResolution(float value) {
        verticalResolution = value;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public ColorPalette getPalette() {
        return palette;
    }

    public void setPalette(ColorPalette value) {
        palette = value;
    }

    public int getFlags() {
        return flags;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object value) {
        source = value;
    }

    /** A frame with the same settings; withImage decides whether the image is shared. */
    public ImageFrame cloneFrame(boolean withImage) {
        // The clone refers to the same palette object, so changing the palette's colours affects
        // both frames.
        ImageFrame f = new ImageFrame(withImage ? image : null, horizontalResolution, format, verticalResolution,
                palette, flags);
        // The source is not a constructor parameter and must be copied separately, or the clone's
        // source would be null.
        f.source = source;
        return f;
    }
}
