package com.aspose.page.internal.runtime;

/**
 * An object that makes copies of itself (ICloneable).
 */
public interface CloneableObject
{
	Object cloneObject();
}
