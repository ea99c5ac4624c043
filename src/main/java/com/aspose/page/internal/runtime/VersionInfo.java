/*
 * Holds a version of two to four non-negative numbers, where -1 marks an absent build or revision.
 * Each public constructor passes its field count to one private constructor that checks the
 * values. Cloning and printing work the field count out again from which parts are -1. Comparison
 * goes field by field, so an absent part, being -1, sorts before any given one.
 */
package com.aspose.page.internal.runtime;

/**
 * A version number (System.Version): major, minor and the optional build and revision, which are
 * -1 when not given.
 */
public final class VersionInfo implements Cloneable, Comparable<VersionInfo>
{
	private final int major;

	private final int minor;

	private final int build;

	private final int revision;

	public VersionInfo(int major, int minor)
	{
		this(major, minor, -1, -1, 2);
	}

	public VersionInfo(int major, int minor, int build)
	{
		this(major, minor, build, -1, 3);
	}

	public VersionInfo(int major, int minor, int build, int revision)
	{
		this(major, minor, build, revision, 4);
	}

	private VersionInfo(int major, int minor, int build, int revision, int fields)
	{
		// Only the parts counted by fields are checked, so the -1 placeholders of the shorter
		// constructors pass. With fields 2, the values (1, 2, -1, -1) are accepted, but the
		// three-number constructor throws for (1, 2, -1).
		if (major < 0 || minor < 0 || (fields > 2 && build < 0) || (fields > 3 && revision < 0))
		{
			throw new ArgumentOutOfRangeException("version", "Version's parameters must be greater than or equal to zero.");
		}
		this.major = major;
		this.minor = minor;
		this.build = build;
		this.revision = revision;
	}

	public int getMajor()
	{
		return major;
	}

	public int getMinor()
	{
		return minor;
	}

	public int getBuild()
	{
		return build;
	}

	public int getRevision()
	{
		return revision;
	}

	@Override
	public Object clone()
	{
		return new VersionInfo(major, minor, build, revision, build < 0 ? 2 : (revision < 0 ? 3 : 4));
	}

	/**
	 * The first fieldCount numbers joined by dots.
	 */
	public String toString(int fieldCount)
	{
		// This is the count of parts that are set: build -1 gives 2, otherwise revision -1 gives
		// 3, otherwise 4. For 1.2.3, fieldCount may be 0 to 3, and 0 returns an empty string.
		int available = build < 0 ? 2 : (revision < 0 ? 3 : 4);
		if (fieldCount < 0 || fieldCount > available)
		{
			throw new ArgumentException("Argument must be between 0 and " + available + ".", "fieldCount");
		}
		int[] parts = {major, minor, build, revision};
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fieldCount; i++)
		{
			if (i > 0)
			{
				sb.append('.');
			}
			sb.append(parts[i]);
		}
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return toString(build < 0 ? 2 : (revision < 0 ? 3 : 4));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof VersionInfo))
		{
			return false;
		}
		VersionInfo v = (VersionInfo) obj;
		return v.major == major && v.minor == minor && v.build == build && v.revision == revision;
	}

	@Override
	public int hashCode()
	{
		// Each part fills its own bit range: the low 4 bits of major, 8 of minor, 8 of build and
		// 12 of revision. An absent -1 fills its range with ones.
		return (major & 0xF) << 28 | (minor & 0xFF) << 20 | (build & 0xFF) << 12 | (revision & 0xFFF);
	}

	public int compareTo(VersionInfo other)
	{
		if (other == null)
		{
			return 1;
		}
		int c = Integer.compare(major, other.major);
		c = c != 0 ? c : Integer.compare(minor, other.minor);
		c = c != 0 ? c : Integer.compare(build, other.build);
		return c != 0 ? c : Integer.compare(revision, other.revision);
	}
}
