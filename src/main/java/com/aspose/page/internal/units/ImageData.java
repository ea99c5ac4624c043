/*
 * Immutable holder for pixel bytes, a palette, a compressed flag and the image size; the arrays
 * are kept and returned by reference, so their contents can still change.
 */
package com.aspose.page.internal.units;

public class ImageData {
	private final byte[] pixels;
	private final byte[] palette;
	private final boolean compressed;

	private final int width;
	private final int height;

	public ImageData(byte[] pixels, byte[] palette, boolean compressed,
			int width, int height) {
		this.pixels = pixels;
		this.palette = palette;
		this.compressed = compressed;

		this.width = width;
		this.height = height;
	}

	public byte[] getPixels() {
		return pixels;
	}

	public byte[] getPalette() {
		return palette;
	}

	public boolean isCompressed() {
		return compressed;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
