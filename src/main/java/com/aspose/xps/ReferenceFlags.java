/*
 * Defines bit values for reference kinds (none, font, link source, name), powers of two so they
 * can be combined, and registers their display names with the runtime enum helper.
 */
package com.aspose.xps;

import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;

@Flags
final class ReferenceFlags
{
	public static final int none = 0;
	public static final int font = 1;
	public static final int linkSource = 2;
	public static final int name = 4;

	/**
	 * Each registered name maps to the same value as its constant.
	 */
	static
	{
		EnumBase.register(new EnumBase.RegistrationEntry(ReferenceFlags.class, Integer.class) {{
			addConstant("None", 0L);
			addConstant("Font", 1L);
			addConstant("LinkSource", 2L);
			addConstant("Name", 4L);
		}});
	}
}
