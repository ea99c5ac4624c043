/*
 * Contract for building a ShapeRenderer from what an ElementReader reads.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.render4.ShapeRenderer;

public interface ShapeReader
{
	ShapeRenderer readShape(ElementReader xmlReader);
}
