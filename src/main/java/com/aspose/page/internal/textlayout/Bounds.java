/*
 * Read-only extents of a placed item: top, bottom, left and a combined total.
 */
package com.aspose.page.internal.textlayout;

public interface Bounds
{
	double getTop();

	double getBottom();

	double getLeft();

	double getTotal();
}
