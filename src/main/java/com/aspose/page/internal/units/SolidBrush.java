/*
 * Brush of type SOLID that holds one colour; the constructor goes through setColor, so the colour
 * is never null.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.ArgumentNullException;

public class SolidBrush extends AbstractBrush {
	public SolidBrush(Color2 color) {
		super(BrushType.SOLID);

		setColor(color);
	}

	public Color2 getColor() {
		return color;
	}

	public void setColor(Color2 value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		color = value;
	}

	private Color2 color;
}
