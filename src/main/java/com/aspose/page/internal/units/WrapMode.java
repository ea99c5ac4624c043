/*
 * Integer codes for the wrap mode that BrushBase stores, each registered with EnumBase under a
 * name when the class loads.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * PAD is the default wrap mode in BrushBase and TextureBrush.
 */
public final class WrapMode extends EnumBase
{

	public static final int PAD = 0;
	public static final int REPEAT = 1;
	public static final int REFLECT = 2;

	private WrapMode()
	{
	}

	static
	{
		EnumBase.register(new EnumBase.EnumRegistration(WrapMode.class, Integer.class)
		{
			{
				addConstant("Pad", (long) PAD);
				addConstant("Repeat", (long) REPEAT);
				addConstant("Reflect", (long) REFLECT);
			}
		});
	}
}
