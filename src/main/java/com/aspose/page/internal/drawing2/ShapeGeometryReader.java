/*
 * Contract for reading shape geometry into a GeometryResult through an ElementReader.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.shapegeometry.GeometryResult;
import com.aspose.page.internal.render4.ElementReader;

public interface ShapeGeometryReader
{
	GeometryResult readGeometry(ElementReader xmlReader);
}
