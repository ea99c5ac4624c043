package com.aspose.page.internal.runtime;

/**
 * A method that compares two values (Comparison&lt;T&gt;): negative, zero or positive.
 */
public interface Comparison<T>
{
	int compare(T x, T y);
}
