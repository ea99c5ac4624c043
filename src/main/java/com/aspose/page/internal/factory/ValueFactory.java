/*
 * Builds an empty tag value object for a given tag id, with one implementation per field type.
 */
package com.aspose.page.internal.factory;

import com.aspose.page.internal.tags.TagValue;

public interface ValueFactory
{
    TagValue createValue(int tag);
}
