package com.aspose.page.internal.scalars;

import com.aspose.page.internal.factory.ValueFactory;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.values.SignedByteArrayValue;

/**
 * Creates the value of a tag of the TIFF type SBYTE.
 */
public class SignedByteValueFactory implements ValueFactory
{
    public TagValue createValue(int tag)
    {
        return new SignedByteArrayValue(tag);
    }
}
