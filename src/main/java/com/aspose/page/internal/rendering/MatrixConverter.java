/*
 * Static forwarding helpers: each convert overload hands its argument to TransformConverter and
 * returns the TransformMatrix it gives.
 */
package com.aspose.page.internal.rendering;

import com.aspose.page.internal.font3.TransformConverter;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.units.AffineMatrix;

import java.awt.geom.AffineTransform;

/**
 * Converts the transforms of brushes into graphics transforms, as {@link TransformConverter} does.
 */
public final class MatrixConverter
{
    private MatrixConverter()
    {
    }

    public static TransformMatrix convert(AffineTransform transform)
    {
        return TransformConverter.convert(transform);
    }

    /**
     * This overload goes through TransformConverter.toMatrix rather than convert.
     */
    public static TransformMatrix convert(AffineMatrix matrix)
    {
        return TransformConverter.toMatrix(matrix);
    }
}
