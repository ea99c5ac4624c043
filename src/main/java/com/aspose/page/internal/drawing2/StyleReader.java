/*
 * Contract for reading a ShapeStyle through an ElementReader; StyleParser implements it.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.shapestyle.ShapeStyle;

public interface StyleReader
{
	ShapeStyle readStyle(ElementReader xmlReader);
}
