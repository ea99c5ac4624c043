package com.aspose.page.internal.geometry2;

/**
 * The pixel size of a drawing surface; Size holds the behaviour.
 */
public class PixelSurface extends Size {
    public PixelSurface(int width, int height) {
        super(width, height);
    }
}
