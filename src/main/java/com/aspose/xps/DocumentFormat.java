package com.aspose.xps;

/**
 * The format of document.
 * */
enum DocumentFormat {
	/**
	 * Run documentation in XPS format.
	 * */
	XPS,
	/**
	 * Run documentation in APS format.
	 * */
	APS,
	EMPTY, ;

	public static DocumentFormat[] copyValues()
	{
		return DocumentFormat.values().clone();
	}

	public static DocumentFormat fromName(String name)
	{
		// Only the exact constant name resolves, such as "XPS". Any other case throws
		// IllegalArgumentException.
		return Enum.valueOf(DocumentFormat.class, name);
	}

}
