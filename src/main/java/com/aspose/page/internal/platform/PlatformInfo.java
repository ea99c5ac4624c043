package com.aspose.page.internal.platform;

import java.io.File;

/**
 * Facts about the operating system the code runs on.
 */
public final class PlatformInfo
{
	private PlatformInfo()
	{
	}

	/**
	 * 0 for Windows, 2 for macOS, 1 for the other (Unix) systems.
	 */
	public static int getOperatingSystem()
	{
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("windows"))
		{
			return 0;
		}
		return os.startsWith("mac") || os.contains("darwin") ? 2 : 1;
	}

	/**
	 * The Fonts folder of the Windows directory.
	 */
	public static String getSystemFontsDirectory()
	{
		String windir = System.getenv("WINDIR");
		if (windir == null)
		{
			windir = "C:" + File.separator + "Windows";
		}
		return windir + File.separator + "Fonts";
	}

	/**
	 * The per-user fonts folder of Windows, under the local application data.
	 */
	public static String getUserFontsDirectory()
	{
		String local = System.getenv("LOCALAPPDATA");
		if (local == null)
		{
			local = System.getProperty("user.home", "") + File.separator + "AppData" + File.separator + "Local";
		}
		return local + File.separator + "Microsoft" + File.separator + "Windows" + File.separator + "Fonts";
	}

	/**
	 * The size in bytes of a character of the platform's default character set: 2 (UTF-16) on
	 * Windows, 1 elsewhere.
	 */
	public static int getCharSize()
	{
		return getOperatingSystem() == 0 ? 2 : 1;
	}
}
