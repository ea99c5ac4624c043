/*
 * Describes an operating platform by a PlatformType code, a version and an optional service pack,
 * and builds a display name for it. The constructor checks the code and stores its own clone of
 * the version. getDisplayName picks a platform prefix, appends either a verbose VnRm form or the
 * version's own text plus any service pack, and caches the result. toString returns that cached
 * name.
 */
package com.aspose.page.internal.runtime;

public class PlatformId implements CloneableObject
{
	private int platform;

	private String servicePack;

	private VersionInfo version;

	/**
	 * Filled on the first getDisplayName call and reused after that, so setVerbose calls made
	 * later do not change the returned text.
	 */
	private String cachedString;

	private boolean verbose;

	public PlatformId(int platform, VersionInfo version)
	{
		this(platform, version, null);
	}

	public PlatformId(int platform, VersionInfo version, String servicePack)
	{
		// Only codes 0 through PlatformType.Z_OS are allowed, so a code above Z_OS, such as 128,
		// is rejected here.
		if (platform < 0 || platform > PlatformType.Z_OS)
		{
			throw new ArgumentException("Illegal platform Id");
		}

		if (version == null)
		{
			throw new ArgumentNullException("version");
		}

		this.platform = platform;
		// The version is cloned, so changes to the caller's object do not reach this instance.
		this.version = (VersionInfo) version.clone();
		this.servicePack = servicePack;
	}

	@Override
	public Object clone()
	{
		// The copy goes through the checking constructor and keeps the verbose flag; its cached
		// name is rebuilt on first use.
		PlatformId copy = new PlatformId(platform, version, servicePack);
		copy.verbose = verbose;
		return copy;
	}

	public Object cloneObject()
	{
		return clone();
	}

	public int getPlatform()
	{
		return platform;
	}

	public String getServicePack()
	{
		if (servicePack == null)
		{
			return StringFormatter.Empty;
		}

		return servicePack;
	}

	public VersionInfo getVersion()
	{
		return version;
	}

	public String getDisplayName()
	{
		if (cachedString == null)
		{
			String name;
			switch (platform)
			{
				case PlatformType.WIN32S:
					name = "Microsoft Win32S ";
					break;

				case PlatformType.WIN32_NT:
					name = "Microsoft Windows NT ";
					break;

				case PlatformType.WIN32_WINDOWS:

					// Versions after 4.0 count as 98: for example 4.10 gives "Windows 98 ", while
					// 4.0 gives "Windows 95 ".
					if ((version.getMajor() > 4) || ((version.getMajor() == 4) && (version.getMinor() > 0)))
					{
						name = "Microsoft Windows 98 ";
					}
					else
					{
						name = "Microsoft Windows 95 ";
					}
					break;

				case PlatformType.WIN_CE:
					name = "Microsoft Windows CE ";
					break;

				case PlatformType.UNIX:
				// Both PlatformType.UNIX and the code 128 map to "Unix ".
				case 128:
					name = "Unix ";
					break;

				case PlatformType.XBOX:
					name = "XBox ";
					break;

				case PlatformType.MAC_OS:
					name = "Mac OS ";
					break;

				case PlatformType.MAC_OS_X:
					name = "Mac OS X ";
					break;

				case PlatformType.OS_2:
					name = "OS/2 ";
					break;

				case PlatformType.OS_400:
					name = "IBM i ";
					break;

				case PlatformType.Z_OS:
					name = "IBM z/OS ";
					break;

				default:
					name = "<unknown> ";
					break;
			}

			if (verbose)
			{

				// For Z_OS with major 7, minor 2 and service pack "SP1", this yields "IBM z/OS
				// V7R2 SP1".
				String result = name + StringFormatter.format("V{0}R{1}",
						new Object[] {(version.getMajor()), (version.getMinor())});

				cachedString = StringFormatter.isNullOrEmpty(servicePack) ? result : result + " " + servicePack;
			}
			else
			{
				if (StringFormatter.isNullOrEmpty(servicePack))
				{
					cachedString = name + version.toString();
				}
				else
				{
					// With a service pack, the version text comes from toString(2) instead of the
					// full toString().
					cachedString = name + version.toString(2) + " " + servicePack;
				}
			}
		}
		return cachedString;
	}

	protected void setVerbose(boolean value)
	{
		verbose = value;
	}

	@Override
	public String toString()
	{
		return getDisplayName();
	}
}
