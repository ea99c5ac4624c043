package com.aspose.page.internal.scalars;

import com.aspose.page.internal.factory.ValueFactory;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.values.DoubleArrayValue;

/**
 * Creates the value of a tag of the TIFF type DOUBLE.
 */
public class DoubleValueFactory implements ValueFactory
{
    public TagValue createValue(int tag)
    {
        return new DoubleArrayValue(tag);
    }
}
