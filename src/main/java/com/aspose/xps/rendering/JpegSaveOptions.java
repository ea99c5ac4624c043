package com.aspose.xps.rendering;

/**
 * Options to save using <b>JPEG</b> image format.
 */
public class JpegSaveOptions extends ImageSaveOptions {

	@Override
	String fileExtension() {
		return "jpg";
	}

	@Override
	int formatCode() {
		// This is a fixed code for each subclass; TIFF returns 8.
		return 4;
	}
}
