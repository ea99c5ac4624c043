/*
 * Image options for TIFF output: extension "tif", format code 8, and a multipage switch that is
 * off by default.
 */
package com.aspose.xps.rendering;

/**
 * Options to save using <b>TIFF</b> image format.
 */
public class TiffSaveOptions extends ImageSaveOptions {

	private boolean multipage = false;

	@Override
	String fileExtension() {
		return "tif";
	}

	@Override
	int formatCode() {
		return 8;
	}

	public boolean multipage() {
		return multipage;
	}

	public void multipage(boolean value) {
		multipage = value;
	}
}
