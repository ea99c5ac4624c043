/*
 * Plain holder that pairs a bookmark name with its position on the page.
 */
package com.aspose.page.internal.rtf;

import com.aspose.page.internal.geometry2.PointF;

public class RtfAnchor
{
    public PointF position = new PointF();

    public String name;
}
