/*
 * Extends TexturePaint with an integer wrap mode and an optional extra transform. When a paint
 * context is created, that transform is inserted between the device transform and pattern space.
 */
package com.aspose.page.internal.graphics2;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

/**
 * A texture paint that also knows its wrap mode and a pattern transform, applied to pattern space
 * before the device transform.
 */
public class TexturePattern extends TexturePaint {
    private final int wrapMode;
    private AffineTransform patternTransform;

    public TexturePattern(BufferedImage image, Rectangle2D anchor, int wrapMode) {
        super(image, anchor);
        this.wrapMode = wrapMode;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public AffineTransform getPatternTransform() {
        return patternTransform;
    }

    public void setPatternTransform(AffineTransform value) {
        // The transform is copied, so later changes to the caller's object do not alter the
        // pattern.
        patternTransform = value == null ? null : new AffineTransform(value);
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
            AffineTransform xform, RenderingHints hints) {
        // Copying xform keeps the caller's transform unchanged by the concatenation below.
        AffineTransform t = new AffineTransform(xform);
        if (patternTransform != null) {
            // Concatenating applies the pattern transform to pattern coordinates first and the
            // device transform second.
            t.concatenate(patternTransform);
        }
        return super.createContext(cm, deviceBounds, userBounds, t, hints);
    }
}
