package com.aspose.page.internal.collections;

/**
 * A read-only sequence of stack frames.
 */
public interface StackFrameCollection
{
	int size();

	Object get(int index);
}
