package com.aspose.page.internal.codec2;

import com.aspose.page.internal.collections.NameMap;

/**
 * Sorted map with string keys.
 *
 * @param <TValue> the type of values in the map
 */
public class SortedStringMap<TValue> extends NameMap<String, TValue>
{
    /**
     * Initializes a new instance using Collation comparer.
     */
    public SortedStringMap()
    {
        // Defaults to collation order; false selects case-insensitive ordinal order.
        this(true);
    }

    /**
     * Initializes a new instance.
     *
     * @param useCollation True to use Collation sorting, otherwise, case-insensitive ordinal.
     */
    public SortedStringMap(boolean useCollation)
        
    {
        super(useCollation ? CollationComparator.instance : CaseInsensitiveComparator.instance);
    }
}
