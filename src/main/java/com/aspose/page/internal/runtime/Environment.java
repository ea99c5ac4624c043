package com.aspose.page.internal.runtime;

import java.io.File;

/**
 * The members of System.Environment the code uses.
 */
public final class Environment
{
	/**
	 * The line separator of the platform (Environment.NewLine).
	 */
	public static final String NEW_LINE = System.lineSeparator();

	public static final String newLine = NEW_LINE;

	private Environment()
	{
	}

	/**
	 * The path of a special folder (Environment.GetFolderPath): 5 (Personal) and 40
	 * (UserProfile) the home directory, 20 the fonts folder of Windows, 26 (ApplicationData) and
	 * 28 (LocalApplicationData) the per-user data folders; others give "".
	 */
	public static String getFolderPath(int folder)
	{
		String home = System.getProperty("user.home", "");
		boolean windows = File.separatorChar == '\\';
		switch (folder)
		{
			case 5:
			case 40:
				return home;
			case 20:
			{
				String windir = System.getenv("WINDIR");
				return windows && windir != null ? windir + File.separator + "Fonts" : "";
			}
			case 26:
			{
				String appData = System.getenv("APPDATA");
				return windows && appData != null ? appData : home + File.separator + ".config";
			}
			case 28:
			{
				String local = System.getenv("LOCALAPPDATA");
				return windows && local != null ? local : home + File.separator + ".local" + File.separator + "share";
			}
			default:
				return "";
		}
	}
}
