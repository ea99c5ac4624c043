package com.aspose.page.internal.collections;

/**
 * A growable list (List&lt;T&gt;); see ObjectList.
 */
public class GenericList<T> extends ObjectList<T>
{
	private static final long serialVersionUID = 1L;
}
