package com.aspose.page.internal.scalars;

import com.aspose.page.internal.factory.ValueFactory;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.values.SignedShortArrayValue;

/**
 * Creates the value of a tag of the TIFF type SSHORT.
 */
public class SignedShortValueFactory implements ValueFactory
{
    public TagValue createValue(int tag)
    {
        return new SignedShortArrayValue(tag);
    }
}
