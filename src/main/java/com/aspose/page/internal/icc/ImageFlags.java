/*
 * Declares single-bit flag values 1, 2, 4 and 8 that can be combined with bitwise OR. The static
 * block registers their names with EnumBase so that values map to and from these names.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;

@Flags
final class ImageFlags extends EnumBase
{
	public static final long TRANSPARENCY = 1;

	public static final long MATTE = 2;

	public static final long MEDIA_NEGATIVE = 4;

	public static final long MEDIA_BLACK_AND_WHITE = 8;

	private ImageFlags()
	{
	}
	static
	{
		EnumBase.register(new EnumBase.RegistrationEntry(ImageFlags.class, Long.class) {{
			addConstant("Transparency", TRANSPARENCY);
			addConstant("Matte", MATTE);
			addConstant("MediaNegative", MEDIA_NEGATIVE);
			addConstant("MediaBlackAndWhite", MEDIA_BLACK_AND_WHITE);
		}});
	}
}
