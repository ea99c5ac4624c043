package com.aspose.page.internal.font3;

import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.units.AffineMatrix;

import java.awt.geom.AffineTransform;

/**
 * Converts transforms between the AWT and the library's matrix types.
 */
public final class TransformConverter
{
    private TransformConverter()
    {
    }

    /**
     * Gets the matrix of an AWT transform; null gives null.
     */
    public static TransformMatrix convert(AffineTransform transform)
    {
        return transform == null ? null : new TransformMatrix(transform);
    }

    public static TransformMatrix toMatrix(AffineMatrix matrix)
    {
        return matrix == null ? null
                : new TransformMatrix(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getDx(), matrix.getDy());
    }
}
