package com.aspose.page.internal.blend;

import com.aspose.page.internal.aps.ApsElement;

/**
 * An element of page content as renderers take it; every Element2 is one.
 */
public interface ContentElement extends ApsElement {
}
