/*
 * Compares strings either exactly or ignoring case, according to a flag fixed at construction.
 * Ordering, equality and hashing all follow that flag. The Object overloads cast their arguments
 * to String and reuse the string methods.
 */
package com.aspose.page.internal.runtime;

final class StringComparer extends StringComparerBase
{
	private boolean ignoreCase;

	public StringComparer(boolean ignoreCase)
	{
		this.ignoreCase = ignoreCase;
	}

	@Override
	public int compareStrings(String first, String second)
	{
		if (ignoreCase)
		{
			// A null first argument throws NullPointerException from the String method.
			return first.compareToIgnoreCase(second);
		}

		return first.compareTo(second);
	}

	@Override
	public boolean equals(String first, String second)
	{
		if (ignoreCase)
		{
			// Ignoring case, equality means compareToIgnoreCase returns 0, so "abc" equals "ABC".
			return compareStrings(first, second) == 0;
		}

		return StringFormatter.areEqual(first, second);
	}

	@Override
	public int hashCodeOf(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}

		if (ignoreCase)
		{
			// Hashes the lowercased form, so "Abc" and "ABC" get the same hash in case-insensitive
			// mode.
			return s.toLowerCase().hashCode();
		}

		return s.hashCode();
	}

	@Override
	public int compare(Object first, Object second)
	{
		// A non-String argument throws ClassCastException.
		return compareStrings((String) first, (String) second);
	}

	@Override
	public boolean equals(Object first, Object second)
	{
		return equals((String) first, (String) second);
	}
}
