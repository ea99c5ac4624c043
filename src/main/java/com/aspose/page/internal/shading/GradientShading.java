package com.aspose.page.internal.shading;

import com.aspose.page.internal.postscript.PsBoolean;
import com.aspose.page.internal.postscript.PsArray;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsObject;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Axial (ShadingType 2) and radial (ShadingType 3) shadings: the color varies with a parameter t
 * along the axis, or across the circles blended between the two Coords circles, within the
 * Domain, extended beyond the ends where Extend asks.
 */
class GradientShading extends Shading {

    private static final int STEPS = 1024;

    private final boolean radial;
    private final double[] coords;
    private final float t0;
    private final float t1;
    private final boolean extendStart;
    private final boolean extendEnd;
    private int[] colors;

    GradientShading(PsDictionary dict) {
        super(dict);
        radial = getShadingType() == 3;
        coords = dict.getArray("Coords").toDoubleArray();
        float[] domain = floats(dict, "Domain", new float[] { 0, 1 });
        t0 = domain[0];
        t1 = domain[1];
        PsObject extend = dict.get("Extend");
        extendStart = extend instanceof PsArray && isTrue(((PsArray) extend).get(0));
        extendEnd = extend instanceof PsArray && isTrue(((PsArray) extend).get(1));
    }

    private static boolean isTrue(PsObject value) {
        return value instanceof PsBoolean && ((PsBoolean) value).booleanValue();
    }

    @Override
    protected void paintPixels(BufferedImage image, AffineTransform toImage, AffineTransform toShading) {
        if (colors == null) {
            // The colors of the parameter are sampled once, in STEPS + 1 steps over the Domain.
            colors = new int[STEPS + 1];
            for (int i = 0; i <= STEPS; i++) {
                colors[i] = toArgb(new float[] { t0 + (t1 - t0) * i / STEPS });
            }
        }
        paintEachPixel(image, toShading);
    }

    @Override
    protected int colorAt(double x, double y) {
        double s = radial ? radialParameter(x, y) : axialParameter(x, y);
        if (Double.isNaN(s)) {
            return 0;
        }
        // limit keeps s within 0 to 1
        return colors[(int) Math.round(s * STEPS)];
    }

    /** The position of the point's projection on the axis, 0 at the start and 1 at the end. */
    private double axialParameter(double x, double y) {
        double dx = coords[2] - coords[0], dy = coords[3] - coords[1];
        double length = dx * dx + dy * dy;
        if (length == 0) {
            return Double.NaN;
        }
        return limit(((x - coords[0]) * dx + (y - coords[1]) * dy) / length);
    }

    /**
     * The largest s for which the circle blended between the two circles, with a radius not
     * below 0, passes through the point.
     */
    private double radialParameter(double x, double y) {
        double cdx = coords[3] - coords[0], cdy = coords[4] - coords[1], dr = coords[5] - coords[2];
        double pdx = x - coords[0], pdy = y - coords[1], r0 = coords[2];
        double a = cdx * cdx + cdy * cdy - dr * dr;
        double b = pdx * cdx + pdy * cdy + r0 * dr;
        double c = pdx * pdx + pdy * pdy - r0 * r0;
        if (Math.abs(a) < 1e-9) {
            if (b == 0) {
                return Double.NaN;
            }
            return accept(c / (2 * b));
        }
        double d = b * b - a * c;
        if (d < 0) {
            return Double.NaN;
        }
        double root = Math.sqrt(d);
        double s1 = (b + root) / a, s2 = (b - root) / a;
        double high = Math.max(s1, s2), low = Math.min(s1, s2);
        double s = accept(high);
        return Double.isNaN(s) ? accept(low) : s;
    }

    /** The root as a parameter when its radius is not negative and Extend allows it. */
    private double accept(double s) {
        if (coords[2] + s * (coords[5] - coords[2]) < 0) {
            return Double.NaN;
        }
        return limit(s);
    }

    private double limit(double s) {
        if (s < 0) {
            return extendStart ? 0 : Double.NaN;
        }
        if (s > 1) {
            return extendEnd ? 1 : Double.NaN;
        }
        return s;
    }
}
