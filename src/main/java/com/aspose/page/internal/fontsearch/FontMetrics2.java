/*
 * Read-only metrics of a font: its names, bounding box, height, and ascent and descent for a given
 * size.
 */
package com.aspose.page.internal.fontsearch;

import com.aspose.page.internal.io.BaseStream;

public interface FontMetrics2 {
    String getName();

    String getFamilyName();

    String getStyleName();

    BaseStream getBBox();

    float getHeight();

    float getDescent(float size);

    float getAscent(float size);
}
