package com.aspose.xps.rendering;

/** 
 The PDF conformance specification to use.
*/
enum PdfConformance
{
	/** 
	 PDF v1.5 specification.
	*/
	Pdf15,
	/** 
	 PDF/A-1a standard.
	*/
	PdfA1a,
	/** 
	 PDF/A-1b standard.
	*/
	PdfA1b;

	/**
	 * Returns a fresh array that callers may change.
	 */
	public static PdfConformance[] copyValues()
	{
		return values().clone();
	}

	/**
	 * Needs the exact, case-sensitive constant name. Unknown names throw IllegalArgumentException.
	 */
	public static PdfConformance parse(String value)
	{
		return Enum.valueOf(PdfConformance.class, value);
	}
}
