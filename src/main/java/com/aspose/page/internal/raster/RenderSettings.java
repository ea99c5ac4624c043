package com.aspose.page.internal.raster;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * How a raster image is drawn when its pixels are read: the transform from image to output
 * pixels, the clip in output pixels and the interpolation quality (0 nearest neighbour, 1
 * bilinear, 2 and above bicubic).
 */
public class RenderSettings {
    private AffineTransform transform;
    private Shape clip;
    private int quality;

    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform value) {
        transform = value;
    }

    public Shape getClip() {
        return clip;
    }

    public void setClip(Shape value) {
        clip = value;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }
}
