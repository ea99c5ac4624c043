/*
 * Contract for turning one transform box into a bounding rectangle.
 */
package com.aspose.page.internal.geometry;

import com.aspose.page.internal.geometry2.PdfRectangle;

public interface BoundsProvider {
    PdfRectangle getBounds(TransformBox box);
}
