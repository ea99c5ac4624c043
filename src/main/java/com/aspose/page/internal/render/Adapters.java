package com.aspose.page.internal.render;

import com.aspose.page.internal.lineend.LineEndContext;
import com.aspose.page.internal.lineend.RenderTarget;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.units.PathGradientBrush;
import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.AbstractBrush;

/**
 * Wraps gradient brushes for painting into a raster: a linear gradient becomes a LineEndContext,
 * a path gradient a RenderTarget.
 */
public final class Adapters {

    private Adapters() {
    }

    public static Object adapt(AbstractBrush brush) {
        if (brush instanceof LinearGradientBrush) {
            return new LineEndContext((LinearGradientBrush) brush);
        }
        if (brush instanceof PathGradientBrush) {
            return new RenderTarget((PathGradientBrush) brush);
        }
        throw new NotSupportedException("Unsupported brush type.");
    }
}
