package com.aspose.page.internal.collections;

import java.util.HashMap;

/**
 * A table from components to their event handlers (Hashtable).
 */
public class HandlerMap extends HashMap<Object, Object>
{
	private static final long serialVersionUID = 1L;

	public HandlerMap()
	{
	}

	public HandlerMap(int capacity)
	{
		super(Math.max(capacity, 0));
	}
}
