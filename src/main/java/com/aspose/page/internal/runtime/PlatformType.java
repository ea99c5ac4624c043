/*
 * Defines the platform codes as int constants numbered 0 to 10; the private constructor keeps the
 * class from being instantiated. A static block registers each constant with EnumBase under a
 * name, and several names differ in spelling from their fields. PlatformId accepts only codes up
 * to Z_OS.
 */
package com.aspose.page.internal.runtime;

public final class PlatformType extends EnumBase
{
	public static final int WIN32S = 0;

	public static final int WIN32_WINDOWS = 1;

	public static final int WIN32_NT = 2;

	public static final int WIN_CE = 3;

	public static final int UNIX = 4;

	public static final int XBOX = 5;

	public static final int MAC_OS_X = 6;

	public static final int MAC_OS = 7;

	public static final int OS_2 = 8;

	public static final int OS_400 = 9;

	/**
	 * PlatformId uses this as the upper bound when it checks a code, so any new code placed after
	 * it would need that check widened.
	 */
	public static final int Z_OS = 10;

	private PlatformType()
	{
	}

	static
	{
		EnumBase.register(new EnumBase.EnumRegistration(PlatformType.class, Integer.class) {
			{
				addConstant("Win32S", WIN32S);
				addConstant("Win32Windows", WIN32_WINDOWS);
				addConstant("Win32NT", WIN32_NT);
				addConstant("WinCE", WIN_CE);
				addConstant("Unix", UNIX);
				addConstant("Xbox", XBOX);
				addConstant("MacOSX", MAC_OS_X);
				addConstant("MacOS", MAC_OS);
				addConstant("OS_2", OS_2);
				addConstant("OS_400", OS_400);
				addConstant("Z_OS", Z_OS);
			}
		});
	}
}
