package com.aspose.page.internal.util;

/**
 * A variable passed by reference (a C# ref parameter): the callee reads and assigns value.
 */
public class Ref<T>
{
	public T value;

	public Ref()
	{
	}

	public Ref(T value)
	{
		this.value = value;
	}
}
