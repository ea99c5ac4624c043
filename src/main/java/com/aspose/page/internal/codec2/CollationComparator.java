package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.StringFormatter;

import java.util.Comparator;

/**
 * String comparer using collation order.
 */
public class CollationComparator implements Comparator<String>
{
    /** Shared singleton instance. */
    public static final Comparator<String> instance = new CollationComparator();

    private CollationComparator()
    {
    }

    /**
     * Compares strings using collation order.
     */
    @Override
    public int compare(String x, String y)
    {
        // The instance has no fields, so the shared singleton holds no state between calls.
        return StringFormatter.compare(x, y);
    }
}
