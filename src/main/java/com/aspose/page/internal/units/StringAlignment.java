/*
 * Integer codes for five string alignments, 0 to 4, each registered with EnumBase under a name
 * when the class loads; CENTER is 0, the value of an int field that is never set.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.EnumBase;

public final class StringAlignment extends EnumBase
{

	public static final int CENTER = 0;
	public static final int INSET = 1;
	public static final int OUTSET = 2;
	public static final int LEFT = 3;
	public static final int RIGHT = 4;

	private StringAlignment()
	{
	}

	static
	{
		EnumBase.register(new EnumBase.EnumRegistration(StringAlignment.class, Integer.class)
		{
			{
				addConstant("Center", (long) CENTER);
				addConstant("Inset", (long) INSET);
				addConstant("Outset", (long) OUTSET);
				addConstant("Left", (long) LEFT);
				addConstant("Right", (long) RIGHT);
			}
		});
	}
}
