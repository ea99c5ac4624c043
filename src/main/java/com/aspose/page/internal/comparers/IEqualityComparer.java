package com.aspose.page.internal.comparers;

/**
 * Decides equality of two values and gives hash codes consistent with it (IEqualityComparer).
 */
public interface IEqualityComparer<T>
{
	int getHashCode(T obj);

	boolean areEqual(T x, T y);
}
