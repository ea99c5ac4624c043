/*
 * Paints a function-based shading: each pixel's shading-space point is mapped back through the
 * inverse of Matrix into Domain coordinates and colored with the Function, and points outside the
 * Domain stay unpainted.
 */
package com.aspose.page.internal.shading;

import com.aspose.page.internal.postscript.PsDictionary;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.BufferedImage;

/**
 * A function-based shading (ShadingType 1): the color of each point is the Function of its
 * coordinates in the Domain, which the Matrix maps into shading space.
 */
class FunctionShading extends Shading {

    private final float[] domain;
    private AffineTransform fromShading;

    FunctionShading(PsDictionary dict) {
        super(dict);
        domain = floats(dict, "Domain", new float[] { 0, 1, 0, 1 });
        float[] m = floats(dict, "Matrix", new float[] { 1, 0, 0, 1, 0, 0 });
        try {
            // colorAt needs Domain coordinates from shading-space points, so the inverse is kept;
            // a singular Matrix leaves it null and paintPixels then paints nothing.
            fromShading = new AffineTransform(m[0], m[1], m[2], m[3], m[4], m[5]).createInverse();
        } catch (NoninvertibleTransformException e) {
            fromShading = null;
        }
    }

    @Override
    protected void paintPixels(BufferedImage image, AffineTransform toImage, AffineTransform toShading) {
        if (fromShading != null) {
            paintEachPixel(image, toShading);
        }
    }

    @Override
    protected int colorAt(double x, double y) {
        double[] p = { x, y };
        fromShading.transform(p, 0, p, 0, 1);
        // Domain holds x0 x1 y0 y1; outside it, 0 leaves the pixel as it is.
        if (p[0] < domain[0] || p[0] > domain[1] || p[1] < domain[2] || p[1] > domain[3]) {
            return 0;
        }
        return toArgb(new float[] { (float) p[0], (float) p[1] });
    }
}
