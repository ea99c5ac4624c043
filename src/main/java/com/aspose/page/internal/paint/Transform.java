package com.aspose.page.internal.paint;

import com.aspose.page.internal.pathdata.ScaledRenderer;
import com.aspose.page.internal.render4.RenderContext;
import com.aspose.page.internal.units.AbstractBrush;

import java.awt.geom.Rectangle2D;

/**
 * A fill of a shape: computes the brush for the shape's bounds and layout.
 */
public interface Transform {
    AbstractBrush computeFill(RenderContext context, Rectangle2D.Float bounds, ScaledRenderer layout);
}
