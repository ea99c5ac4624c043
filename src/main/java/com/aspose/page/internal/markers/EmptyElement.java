package com.aspose.page.internal.markers;

import com.aspose.page.internal.layout.Element2;

/**
 * Queued by LayoutContext.flush: it takes no room, and meeting it closes the current box.
 */
public class EmptyElement implements Element2
{
}
