/*
 * Supplies the next available width each time next is called.
 */
package com.aspose.page.internal.textlayout;

public interface WidthProvider
{
	double next();
}
