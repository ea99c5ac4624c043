package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Each registered name must stay paired with its value. Brush classes pass one of these ints to
 * their superclass constructor.
 */
public final class BrushType extends EnumBase
{

	public static final int SOLID = 0;
	public static final int HATCH = 1;
	public static final int TEXTURE = 2;
	public static final int LINEAR_GRADIENT = 3;
	public static final int RADIAL_GRADIENT = 4;
	public static final int PATH_GRADIENT = 5;
	public static final int TILING = 6;

	private BrushType()
	{
	}

	static
	{
		EnumBase.register(new EnumBase.EnumRegistration(BrushType.class, Integer.class)
		{
			{
				add("Solid", (long) SOLID);
				add("Hatch", (long) HATCH);
				add("Texture", (long) TEXTURE);
				add("LinearGradient", (long) LINEAR_GRADIENT);
				add("RadialGradient", (long) RADIAL_GRADIENT);
				add("PathGradient", (long) PATH_GRADIENT);
				add("Tiling", (long) TILING);
			}
		});
	}
}
