package com.aspose.page.internal.factory;

import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.collections.GlyphIndexMap;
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

public class ValueTypeRegistry
{
    private static final GlyphIndexMap<Integer, ValueFactory> registry = new GlyphIndexMap<Integer, ValueFactory>();

    static
    {
        registry.put(2, new AsciiValueFactory());
        registry.put(1, new ByteValueFactory());
        registry.put(12, new DoubleValueFactory());
        registry.put(11, new FloatValueFactory());
        registry.put(4, new LongValueFactory());
        registry.put(5, new RationalValueFactory());
        registry.put(6, new SignedByteValueFactory());
        registry.put(3, new ShortValueFactory());
        registry.put(9, new SignedLongValueFactory());
        registry.put(10, new SignedRationalValueFactory());
        registry.put(8, new SignedShortValueFactory());
        registry.put(7, new UndefinedValueFactory());
    }

    public static TagValue create(int type, int tag)
    {
        if (registry.containsKey(type))
        {
            return registry.get(type).createValue(tag);
        }
        return null;
    }
}
