package com.aspose.page.internal.runtime;

import com.aspose.page.internal.collections.EqualityComparer;
import com.aspose.page.internal.comparers.IEqualityComparer;

/**
 * The default equality of keys (EqualityComparer&lt;T&gt;.Default): equals and hashCode.
 */
public final class KeyComparer
{
	private KeyComparer()
	{
	}

	public static <T> IEqualityComparer<T> getDefault()
	{
		return new EqualityComparer.DefaultEqualityComparer<T>();
	}
}
