package com.aspose.page.internal.collections;

import com.aspose.page.internal.runtime.CoreException;

/**
 * The key asked for is not in the collection.
 */
public class KeyNotFoundException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public KeyNotFoundException()
	{
		super("The given key was not present in the dictionary.");
	}

	public KeyNotFoundException(String message)
	{
		super(message);
	}
}
