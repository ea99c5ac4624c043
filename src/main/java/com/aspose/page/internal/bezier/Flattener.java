package com.aspose.page.internal.bezier;

import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.PageImage;

/**
 * Turns a vector page image into drawing elements.
 */
public interface Flattener {
    ElementGroup2 flatten(PageImage image, FlattenState state);
}
