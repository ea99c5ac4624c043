/*
 * Fits a texture brush's image into the context bounds. render converts the bounds from EMU to
 * points, insets them with the RelativeRect, then multiplies a matrix taking the image bounds to
 * that rectangle onto the brush's transform. The brush mode is set to 4 first.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.imageinfo.ImageInfo;

public class StretchMode implements BlipFillMode {
    private RelativeRect transform;

    @Override
    public BlipFillMode copy() {
        StretchMode reverse = new StretchMode();
        // RelativeRect.copy shares its Length objects, so the insets are new objects but hold the
        // same values.
        reverse.setTransform(getTransform().copy());
        return reverse;
    }

    @Override
    public void render(TextureBrush image, RenderContext context, ImageInfo parent) {
        image.setMode(4);
        // Context bounds are in EMU and are converted to points before the RelativeRect insets apply.
        PdfRectangle frame = UnitConverter.rectEmuToPoints(context
                .getBounds().copy()).copy();
        PdfRectangle transformed = getTransform().transform(frame.copy()).copy();
        AffineMatrix change = AffineMatrix.between(image.getBounds()
                .copy(), transformed.copy());
        // Multiplies onto the existing transform instead of replacing it, so rendering the same
        // brush twice applies the mapping twice.
        image.getTransformOps().multiply(change, 1);
    }

    public RelativeRect getTransform() {
        // A default RelativeRect is created on first read, so render and copy never see null.
        if (transform == null) {
            transform = new RelativeRect();
        }
        return transform;
    }

    public void setTransform(RelativeRect value) {
        transform = value;
    }
}
