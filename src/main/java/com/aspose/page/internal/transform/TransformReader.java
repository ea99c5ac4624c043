package com.aspose.page.internal.transform;

import com.aspose.page.internal.geometry.ShapeParser;

/**
 * Reads a shape's transform element; ShapeParser declares the reading.
 */
public interface TransformReader extends ShapeParser {
}
