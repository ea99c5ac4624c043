/*
 * Reader contract that produces scaled or plain transform boxes from tag input.
 */
package com.aspose.page.internal.geometry;

import com.aspose.page.internal.codec2.TagReader;

public interface ShapeParser
{
    ScaledTransformBox parseShape(TagReader reader);
    TransformBox parseTransform(TagReader reader);
}
