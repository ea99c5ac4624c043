package com.aspose.page.internal.runtime;

import java.util.Comparator;

/**
 * A comparer of strings (StringComparer): ordering, equality and hash codes under one rule.
 * Subclasses give the comparison and either pair of names for equality and hashing.
 */
public abstract class StringComparerBase implements Comparator<Object>
{
	private static final StringComparerBase ORDINAL_IGNORE_CASE = new StringComparer(true);

	/**
	 * The comparer that compares by UTF-16 code units, ignoring case.
	 */
	public static StringComparerBase getOrdinalIgnoreCase()
	{
		return ORDINAL_IGNORE_CASE;
	}

	public abstract int compareStrings(String first, String second);

	public abstract int compare(Object first, Object second);

	public abstract boolean equals(Object first, Object second);

	public boolean equals(String first, String second)
	{
		return equalStrings(first, second);
	}

	public boolean equalStrings(String first, String second)
	{
		return compareStrings(first, second) == 0;
	}

	public int hashCodeOf(String s)
	{
		return hashString(s);
	}

	public int hashString(String s)
	{
		return hashCodeOf(s);
	}
}
