package com.aspose.page.internal.effect;

import com.aspose.page.internal.units.GradientBrush;
import com.aspose.page.internal.geometry2.PdfRectangle;

/**
 * Produces a gradient brush for a rectangle and reports whether that output is clipped.
 */
public interface GradientShade {
    GradientShade copy();

    GradientBrush render(PdfRectangle attrs, RenderContext context, boolean flip);

    boolean isClipped();
}
