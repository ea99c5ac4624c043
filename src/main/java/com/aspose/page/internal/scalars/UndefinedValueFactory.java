package com.aspose.page.internal.scalars;

import com.aspose.page.internal.factory.ValueFactory;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.values.ByteStreamValue;

/**
 * Creates the value of a tag of the TIFF type UNDEFINED.
 */
public class UndefinedValueFactory implements ValueFactory
{
    public TagValue createValue(int tag)
    {
        return new ByteStreamValue(tag);
    }
}
