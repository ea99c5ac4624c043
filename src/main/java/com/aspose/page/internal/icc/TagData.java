/*
 * Holds the type signature and reserved word shared by every tag. Subclasses read the type and
 * then call checkType.
 */
package com.aspose.page.internal.icc;

public abstract class TagData
{
	protected int type;
	
	protected long reserved;

	public static TagData create(int type)
	{
		// This delegates to TagFactory, which throws for any type it does not know.
		return TagFactory.create(type);
	}

	public abstract void read(ProfileReader reader);

	protected abstract void checkType();
}
