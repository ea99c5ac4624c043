package com.aspose.page.internal.scalars;

import com.aspose.page.internal.factory.ValueFactory;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.values.UShortArrayValue;

/**
 * Creates the value of a tag of the TIFF type SHORT.
 */
public class ShortValueFactory implements ValueFactory
{
    public TagValue createValue(int tag)
    {
        return new UShortArrayValue(tag);
    }
}
