package com.aspose.page.internal.scalars;

import com.aspose.page.internal.factory.ValueFactory;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.values.SignedRationalArrayValue;

/**
 * Creates the value of a tag of the TIFF type SRATIONAL.
 */
public class SignedRationalValueFactory implements ValueFactory
{
    public TagValue createValue(int tag)
    {
        return new SignedRationalArrayValue(tag);
    }
}
