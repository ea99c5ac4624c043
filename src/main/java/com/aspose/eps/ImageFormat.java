package com.aspose.eps;

/**
 * Defines different image formats.
 */
public enum ImageFormat {
	/**
	* Bitmap image format
	*/
	BMP,
	/**
	* Joint Photographic Experts Group image format
	*/
	JPEG,
	/**
	* Portable Network Graphics image format
	*/
	PNG,
	/**
	* Graphics Interchange Format
	*/
	GIF;
	}
