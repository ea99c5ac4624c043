/*
 * Integer codes for the kinds of brush, each registered with EnumBase under a display name when
 * the class loads.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.EnumBase;

public final class BrushType extends EnumBase
{

	/**
	 * Each brush class passes its own code to the base constructor, for example SOLID from
	 * SolidBrush, TEXTURE from TextureBrush and TILING from TilingBrush.
	 */
	public static final int SOLID = 0;
	public static final int HATCH = 1;
	public static final int TEXTURE = 2;
	public static final int LINEAR_GRADIENT = 3;
	public static final int RADIAL_GRADIENT = 4;
	public static final int PATH_GRADIENT = 5;
	public static final int TILING = 6;

	/**
	 * Private constructor: only the static constants are used.
	 */
	private BrushType()
	{
	}

	static
	{
		EnumBase.register(new EnumBase.EnumRegistration(BrushType.class, Integer.class)
		{
			{
				addConstant("Solid", (long) SOLID);
				addConstant("Hatch", (long) HATCH);
				addConstant("Texture", (long) TEXTURE);
				addConstant("LinearGradient", (long) LINEAR_GRADIENT);
				addConstant("RadialGradient", (long) RADIAL_GRADIENT);
				addConstant("PathGradient", (long) PATH_GRADIENT);
				addConstant("Tiling", (long) TILING);
			}
		});
	}
}
