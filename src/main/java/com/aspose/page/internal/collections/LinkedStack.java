package com.aspose.page.internal.collections;

import java.util.LinkedList;

/**
 * A stack (Stack&lt;T&gt;): push, pop and peek work on the top, which comes first when the
 * stack is enumerated.
 */
public class LinkedStack<T> extends LinkedList<T>
{
	private static final long serialVersionUID = 1L;

	/**
	 * The top of the stack, or null when it is empty.
	 */
	public T first()
	{
		return peekFirst();
	}
}
