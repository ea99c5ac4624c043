package com.aspose.page.internal.transforms;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;

/**
 * An affine resampling of images; AffineTransformOp does the work.
 */
public class TransformOp extends AffineTransformOp {
    public TransformOp(AffineTransform transform, int interpolationType) {
        super(transform, interpolationType);
    }
}
