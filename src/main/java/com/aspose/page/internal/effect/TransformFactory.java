/*
 * Builds rotation matrices from the RenderContext angle after AngleConverter.toDegrees.
 * createRotation rotates about the origin and is used by LinearShade, while createRotationAround
 * rotates about a given point and is used by PathShade.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.codec2.AngleConverter;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.geometry2.PointF;

class TransformFactory {
    public static AffineMatrix createRotation(RenderContext ctx) {
        AffineMatrix units = new AffineMatrix();
        units.rotate((float) AngleConverter.toDegrees(ctx.getAngle()));
        return units;
    }

    public static AffineMatrix createRotationAround(RenderContext ctx, PointF center) {
        AffineMatrix units = new AffineMatrix();
        units.rotateAt((float) AngleConverter.toDegrees(ctx.getAngle()), center.copy());
        return units;
    }
}
