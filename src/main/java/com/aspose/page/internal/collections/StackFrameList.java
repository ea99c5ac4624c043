package com.aspose.page.internal.collections;

import java.util.ArrayList;

/**
 * The frames of a captured call stack, innermost first.
 */
public class StackFrameList extends ArrayList<Object> implements StackFrameCollection
{
	private static final long serialVersionUID = 1L;

	public StackFrameList(int capacity)
	{
		super(Math.max(capacity, 0));
	}

	/**
	 * A new list with the same frames.
	 */
	public StackFrameList copy()
	{
		StackFrameList copy = new StackFrameList(size());
		copy.addAll(this);
		return copy;
	}
}
