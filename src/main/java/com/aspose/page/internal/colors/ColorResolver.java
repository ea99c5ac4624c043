package com.aspose.page.internal.colors;

import com.aspose.page.internal.paint.Paint2;

/**
 * Gives the paints that colour references resolve against, by index in the colour scheme.
 */
public interface ColorResolver {
    Paint2 getPaint(int index);
}
