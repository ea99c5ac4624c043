package com.aspose.page.internal.layout;

/**
 * A layout element that can be queued and placed into a box.
 */
public interface LayoutNode extends Element2
{
}
