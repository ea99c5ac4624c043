package com.aspose.page.internal.shapegeometry;

// STUB
public class GeometryResult {
}
