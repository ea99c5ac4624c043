package com.aspose.page.internal.geometry2;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * A fill for drawing surfaces. It is a java.awt.Paint through toPaint(), which subclasses give.
 */
public abstract class Brush implements Paint {
    /** The Java2D paint this brush fills with. */
    public abstract Paint toPaint();

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
            AffineTransform xform, RenderingHints hints) {
        return toPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public int getTransparency() {
        return toPaint().getTransparency();
    }

    public void dispose() {
    }
}
