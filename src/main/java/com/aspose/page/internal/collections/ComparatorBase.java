package com.aspose.page.internal.collections;

import java.util.Comparator;

/**
 * The base of comparers of untyped values (IComparer).
 */
public abstract class ComparatorBase implements Comparator<Object>
{
	public abstract int compare(Object x, Object y);
}
