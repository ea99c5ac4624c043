/*
 * Integer codes for two font styles, starting at 1 rather than 0, each registered by name with
 * EnumBase when the class loads.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.EnumBase;

public final class FontStyle extends EnumBase
{

	public static final int NORMAL = 1;
	public static final int SMALL_CAPS = 2;

	private FontStyle()
	{
	}

	static
	{
		EnumBase.register(new EnumBase.EnumRegistration(FontStyle.class, Integer.class)
		{
			{
				addConstant("Normal", (long) NORMAL);
				addConstant("SmallCaps", (long) SMALL_CAPS);
			}
		});
	}
}
