package com.aspose.page.internal.collections;

import java.util.LinkedList;

/**
 * A first-in, first-out queue (Queue&lt;T&gt;): add appends, poll and peek work on the head.
 */
public class ElementQueue<T> extends LinkedList<T>
{
	private static final long serialVersionUID = 1L;
}
