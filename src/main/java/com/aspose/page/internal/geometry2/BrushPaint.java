package com.aspose.page.internal.geometry2;

/**
 * A brush painting an image brush's tile; ImagePaint holds the behaviour.
 */
public class BrushPaint extends ImagePaint {
    public BrushPaint(ImageBase image, int wrapMode) {
        super(image, wrapMode);
    }
}
