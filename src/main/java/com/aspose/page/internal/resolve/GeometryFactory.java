package com.aspose.page.internal.resolve;

// STUB
public class GeometryFactory {
}
