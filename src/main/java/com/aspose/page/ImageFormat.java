package com.aspose.page;

/**
 * Provides common image formats.
 **/
public enum ImageFormat
{
	///To bitmap format.
	BMP,

	///To JPG format.
	JPEG,

	///To PNG format.
	PNG,
	
	///To GIF format.
	GIF,

	/// To TIFF format
	TIFF;
}
