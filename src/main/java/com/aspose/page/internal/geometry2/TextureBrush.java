package com.aspose.page.internal.geometry2;

import com.aspose.page.internal.lineend.TransformMatrix;

import java.awt.geom.AffineTransform;

/**
 * A brush tiling an image, with a wrap mode (0 tile, 1 tile flip x, 2 tile flip y, 3 tile flip xy,
 * 4 clamp) and a transform from image pixels to drawing space.
 */
public class TextureBrush extends ImagePaint {
    public TextureBrush(ImageBase image) {
        this(image, 0);
    }

    public TextureBrush(ImageBase image, int wrapMode) {
        super(image, wrapMode);
    }

    public TransformMatrix getTransform() {
        AffineTransform t = getAffineTransform();
        return new TransformMatrix((float) t.getScaleX(), (float) t.getShearY(), (float) t.getShearX(),
                (float) t.getScaleY(), (float) t.getTranslateX(), (float) t.getTranslateY());
    }

    public void setTransform(TransformMatrix value) {
        float[] e = value.getElements();
        setAffineTransform(new AffineTransform(e[0], e[1], e[2], e[3], e[4], e[5]));
    }
}
