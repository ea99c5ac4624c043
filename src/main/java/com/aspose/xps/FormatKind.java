package com.aspose.xps;

/**
 * The format of document.
 * */
enum FormatKind {
	/**
	 * Run documentation in xps format.
	 * */
	Xps,
	/**
	 * Run documentation in aps format.
	 * */
	Aps, ;

	public static FormatKind[] copyValues()
	{
		return FormatKind.values().clone();
	}

	public static FormatKind fromName(String name)
	{
		// Exact, case-sensitive match: "Xps" resolves, but "xps" throws.
		return Enum.valueOf(FormatKind.class, name);
	}

}
