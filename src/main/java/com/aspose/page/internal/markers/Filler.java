package com.aspose.page.internal.markers;

import com.aspose.page.internal.layout.Element2;

/**
 * A queue item that only pads the end of a box; NodeQueue drops one when it follows a full box.
 */
public class Filler implements Element2
{
}
