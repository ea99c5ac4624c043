/*
 * Holds product identification constants: PRODUCT_TITLE joins the name, " for Java " and
 * VERSION_NUMBER, and the deprecated public fields alias the package-private name and version.
 */
package com.aspose.xps;

final class ProductInfo
{
	static final String PRODUCT_NAME = new String(new byte[]
	{ 65, 115, 112, 111, 115, 101, 46, 88, 80, 83 });

	static final String PRODUCT = PRODUCT_NAME;

	@Deprecated
	public static final String PRODUCT_LEGACY = PRODUCT;

	static final String VERSION_NUMBER = "22.3";

	@Deprecated
	public static final String VERSION_LEGACY = VERSION_NUMBER;

	static final String RELEASE_DATE = new String(new byte[]
	{ 50, 48, 50, 50, 46, 48, 51, 46, 49, 55 });

	public static final String PRODUCT_TITLE = PRODUCT + " for Java " + VERSION_NUMBER;
}
