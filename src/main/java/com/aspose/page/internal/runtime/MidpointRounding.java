/*
 * Holds the two midpoint rounding modes as short constants. A static block registers them with
 * EnumBase under their names, widened to long, for Short-typed lookup.
 */
package com.aspose.page.internal.runtime;

public final class MidpointRounding extends EnumBase
{
	public static final short ToEven = 0;

	public static final short AwayFromZero = 1;

	static
	{
		EnumBase.register(new EnumBase.EnumRegistration(MidpointRounding.class, Short.class) {
			{
				addConstant("ToEven", (long) MidpointRounding.ToEven);
				addConstant("AwayFromZero", (long) MidpointRounding.AwayFromZero);
			}
		});

	}
}
