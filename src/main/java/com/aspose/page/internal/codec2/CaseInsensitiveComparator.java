package com.aspose.page.internal.codec2;

import com.aspose.page.internal.font3.CharMapper;

import java.util.Comparator;

/**
 * Case-insensitive ordinal string comparer.
 */
public class CaseInsensitiveComparator implements Comparator<String>
{
    /** Shared singleton instance. */
    public static final Comparator<String> instance = new CaseInsensitiveComparator();

    private CaseInsensitiveComparator()
    {
    }

    /* Compares strings ordinally, ignoring case.
     * Differing non-ASCII characters are compared by their upper case form,
     * then by their base character.
     */
    @Override
    public int compare(String n, String m)
    {
        // The same reference, including both null, gives 0; null sorts before any string.
        if (n == m) return 0;
        if (n == null) return -1;
        if (m == null) return 1;

        int ln = n.length(), lm = m.length(), i = 0;

        for (int j = 0; i < ln && j < lm; i++, j++)
        {
            int l = n.charAt(i), k = m.charAt(j);

            // The OR stays within 0x7F only when both chars are ASCII, so one test covers both.
            if ((l | k) <= 0x007F) // ASCII
            {
                // - 0x20 converts to upper case
                if (l >= 'a' && l <= 'z') l -= 'a' - 'A';
                if (k >= 'a' && k <= 'z') k -= 'a' - 'A';
                // E.g. "a" against "B" gives 'A' - 'B' = -1.
                if (l != k) return l - k;
            }
            else // (l|k) > 0x7F
            {
                // Equal chars skip both mapping calls.
                if (l != k)
                {
                    l = CharMapper.toUpperChar((char) l);
                    k = CharMapper.toUpperChar((char) k);
                    if (l != k)
                    {
                        l = CharMapper.toBaseChar((char) l);
                        k = CharMapper.toBaseChar((char) k);
                        if (l != k) return l - k;
                    }
                }
            }
        }

        // With a common prefix the shorter string sorts first: "ab" against "ABC" gives -1.
        return ln - lm;
    }
}
