/*
 * Bit flags for a profile header, registered with EnumBase under display names; the two values
 * occupy separate bits, so they can be combined.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;

@Flags final class ProfileFlags extends EnumBase
{
	public static final long EMBEDDED_PROFILE = 0x00000001;
	public static final long USE_WITH_EMBEDDED_DATA_ONLY = 0x00000002;
	
	static
	{
		register(new RegistrationEntry(ProfileFlags.class, Long.class)
		{
			{
				addConstant("EmbeddedProfile", 1L);
				addConstant("UseWithEmbeddedDataOnly", 2L);
			}
		});
	}
	
	private ProfileFlags()
	{
		// exists to prevent instantiation
	}
}
