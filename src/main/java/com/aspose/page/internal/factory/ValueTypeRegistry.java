/*
 * Maps each supported TIFF field type code to a factory, then uses that factory to build an empty
 * tag value of the matching type for a tag id. The table is filled once, in a static initializer
 * when the class loads, and afterwards it is only read. Callers need no setup call before using
 * create.
 */
package com.aspose.page.internal.factory;

import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.scalars.AsciiValueFactory;
import com.aspose.page.internal.scalars.ByteValueFactory;
import com.aspose.page.internal.scalars.DoubleValueFactory;
import com.aspose.page.internal.scalars.FloatValueFactory;
import com.aspose.page.internal.scalars.LongValueFactory;
import com.aspose.page.internal.scalars.RationalValueFactory;
import com.aspose.page.internal.scalars.ShortValueFactory;
import com.aspose.page.internal.scalars.SignedByteValueFactory;
import com.aspose.page.internal.scalars.SignedLongValueFactory;
import com.aspose.page.internal.scalars.SignedRationalValueFactory;
import com.aspose.page.internal.scalars.SignedShortValueFactory;
import com.aspose.page.internal.scalars.UndefinedValueFactory;
import com.aspose.page.internal.tiff.TiffType;

public class ValueTypeRegistry
{
    /**
     * Keyed by field type code, with twelve registered types. Each type has one shared factory
     * instance that is reused by every create call.
     */
    private static final MapDictionary<Integer, ValueFactory> registry = new MapDictionary<Integer, ValueFactory>();

    static
    {
        registry.put(TiffType.ASCII, new AsciiValueFactory());
        registry.put(TiffType.BYTE, new ByteValueFactory());
        registry.put(TiffType.DOUBLE, new DoubleValueFactory());
        registry.put(TiffType.FLOAT, new FloatValueFactory());
        registry.put(TiffType.LONG, new LongValueFactory());
        registry.put(TiffType.RATIONAL, new RationalValueFactory());
        registry.put(TiffType.SBYTE, new SignedByteValueFactory());
        registry.put(TiffType.SHORT, new ShortValueFactory());
        registry.put(TiffType.SLONG, new SignedLongValueFactory());
        registry.put(TiffType.SRATIONAL, new SignedRationalValueFactory());
        registry.put(TiffType.SSHORT, new SignedShortValueFactory());
        registry.put(TiffType.UNDEFINED, new UndefinedValueFactory());
    }

    /**
     * Looks up the factory for the type and delegates the tag id to it; for example,
     * TiffType.SHORT yields a value built by ShortValueFactory. Returns null for any type code
     * without a registered factory, so callers must check the result before using it.
     */
    public static TagValue create(int type, int tag)
    {
        if (registry.containsKey(type))
        {
            return registry.get(type).createValue(tag);
        }
        return null;
    }
}
