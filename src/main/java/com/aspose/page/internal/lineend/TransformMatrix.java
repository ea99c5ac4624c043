package com.aspose.page.internal.lineend;

import com.aspose.page.internal.units.AffineMatrix;

import java.awt.geom.AffineTransform;

/**
 * The affine matrix under the name the rendering code uses for graphics transforms.
 */
public class TransformMatrix extends AffineMatrix {

    public TransformMatrix() {
        super();
    }

    public TransformMatrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        super(m11, m12, m21, m22, dx, dy);
    }

    public TransformMatrix(AffineTransform transform) {
        super(transform);
    }

    public static TransformMatrix fromAffineTransform(AffineTransform transform) {
        return new TransformMatrix(transform);
    }

    /**
     * Maps the points in place.
     */
    public void transform(com.aspose.page.internal.geometry2.PointF[] points) {
        transformPoints(points);
    }

    /**
     * Resets the matrix to the identity; nothing else is held.
     */
    public void dispose() {
        reset();
    }
}
