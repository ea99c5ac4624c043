/*
 * Orders names first by length and then, for names of equal length, case-insensitively. The
 * untyped compare casts both arguments to String for use as a Comparator.
 */
package com.aspose.page.internal.compoundfile;

import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.Comparator;

public class NameComparator implements Comparator {
    public int compareNames(String o1, String o2) {
        // Length wins over content: "Zz" sorts before "aaa" because 2 < 3. Only names of equal
        // length reach the uppercase comparison, so "abc" and "ABC" compare as equal.
        int comp = Int32Utils.compare(o1.length(), o2.length());
        if (comp == 0)
            return StringFormatter.compareStrings(StringFormatter.toUpperCase(o1), StringFormatter.toUpperCase(o2));
        return comp;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNames((String) o1, (String) o2);
    }
}
