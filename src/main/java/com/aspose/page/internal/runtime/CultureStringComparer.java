/*
 * Compares, equates and hashes strings with the given locale's culture comparer. It passes flag 1
 * when case is ignored and 0 otherwise. Two strings count as equal exactly when that comparison
 * returns 0, so equality follows the culture's ordering rules.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.CultureComparer;
import com.aspose.page.internal.globalization.Locale2;

final class CultureStringComparer extends StringComparerBase {
  private boolean ignoreCase;
  private CultureComparer comparer;

  public CultureStringComparer(Locale2 locale, boolean ignoreCase) {
    this.comparer = locale.getComparer();
    this.ignoreCase = ignoreCase;
  }

  @Override
  public int compareStrings(String x, String y) {
    // 1 selects case-insensitive comparison
    long flag = ignoreCase ? 1L : 0;
    return comparer.compare(x, y, flag);
  }

  @Override
  public boolean equalStrings(String x, String y) {
    return compareStrings(x, y) == 0;
  }

  @Override
  public int hashString(String source) {
    if (source == null) {
      // Null is rejected with ArgumentNullException naming "s"; compareStrings makes no such
      // check.
      throw new ArgumentNullException("s");
    }
    long flag = ignoreCase ? 1L : 0;
    // The culture hash object is reduced to an int through its own hashCode.
    return comparer.getHash(source, flag).hashCode();
  }

  @Override
  public int compare(Object x, Object y) {
    // Non-string arguments fail the cast with ClassCastException.
    return compareStrings((String) x, (String) y);
  }

  @Override
  public boolean equals(Object x, Object y) {
    return equalStrings((String) x, (String) y);
  }
}
