/*
 * Keeps a list of color names and the AWT colors parsed from them, on top of the lookup table and
 * hival held by the base color space. Cloning shares the same arrays and lookup.
 */
package com.aspose.page.internal.postscript;

import java.awt.Color;

class NamedColorSpace extends ColorSpace3 {
	private String[] names;
	private Color[] colors;

	public NamedColorSpace(ColorSpace2 type, String[] names, PsArray lookup,
		int hival) {
		super(type, lookup, hival);

		this.names = names;

		// With null names, colors also stays null.
		if(names != null) {

			this.colors = new Color[this.names.length];

			for (int i = 0; i < names.length; i++) {
				com.aspose.page.internal.geometry2.ArgbColor aColor = com.aspose.page.internal.geometry2.ArgbColor.parse(
						names[i]);

				// Each name is parsed as an ARGB color. Alpha is dropped, and each channel is
				// masked to 0–255 so that byte values cannot come out negative.
				this.colors[i] = new Color(aColor.getRed() & 0x000000ff,
						aColor.getGreen() & 0x000000ff, aColor.getBlue() & 0x000000ff);
			}
		}
	}

	/**
	 * Used only by clone, so the names do not have to be parsed again.
	 */
	private NamedColorSpace(ColorSpace2 type, String[] names, Color[] colors,
		PsArray lookup, int hival) {
		super(type, lookup, hival);

		this.names = names;
		this.colors = colors;
	}

	@Override
	public Object clone() {
		// The names array, colors array and lookup are passed by reference, not copied.
		return new NamedColorSpace(this.type, this.names, this.colors,
			this.lookup, this.hival);
	}
}
