package com.aspose.page.internal.font2;

public enum NameIndexType
{
	/**
	 * Glyphs are identified by ASCII string names.
	 */
	ASCIIStringName,
	/**
	 * Glyphs are identified by 32-bit integer indices.
	 */
	Int32Index;

	public static NameIndexType[] getValues()
	{
		// Returns a fresh array on every call.
		return (NameIndexType[]) values().clone();
	}

	public static NameIndexType fromName(String s)
	{
		// The name must match a constant exactly, otherwise IllegalArgumentException is thrown.
		return Enum.valueOf(NameIndexType.class, s);
	}
}
