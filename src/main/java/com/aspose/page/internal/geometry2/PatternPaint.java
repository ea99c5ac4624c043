package com.aspose.page.internal.geometry2;

import java.awt.geom.AffineTransform;

/**
 * A pattern tile image with its placement transform and an alpha. Equal patterns (same image,
 * transform and alpha) are interchangeable, so they can key a cache.
 */
public class PatternPaint extends ImagePaint {
    private final float alpha;

    public PatternPaint(ImageBase image, AffineTransform transform, float alpha) {
        super(image, 0);
        setAffineTransform(transform);
        this.alpha = alpha;
    }

    public AffineTransform getTransform() {
        return getAffineTransform();
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PatternPaint)) {
            return false;
        }
        PatternPaint p = (PatternPaint) obj;
        return getImage() == p.getImage() && getAffineTransform().equals(p.getAffineTransform()) && alpha == p.alpha;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(getImage()) ^ getAffineTransform().hashCode() ^ Float.floatToIntBits(alpha);
    }
}
