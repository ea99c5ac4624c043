package com.aspose.page.internal.scalars;

import com.aspose.page.internal.factory.ValueFactory;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.values.LongArrayValue;

/**
 * Creates the value of a tag of the TIFF type LONG.
 */
public class LongValueFactory implements ValueFactory
{
    public TagValue createValue(int tag)
    {
        return new LongArrayValue(tag);
    }
}
