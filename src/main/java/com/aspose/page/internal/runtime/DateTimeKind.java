/*
 * Declares the three date-time kind values, Unspecified 0, Utc 1 and Local 2, and registers those
 * names with EnumBase.
 */
package com.aspose.page.internal.runtime;

public final class DateTimeKind extends EnumBase{
	public static final long UNSPECIFIED = 0;
	public static final long UTC = 1;
	public static final long LOCAL = 2;
	
	static {
		EnumBase.register(new EnumRegistration(DateTimeKind.class, Long.class) {
			{
				addConstant("Unspecified", 0L);
				addConstant("Utc", 1L);
				addConstant("Local", 2L);
			}
		});
	}  

}
