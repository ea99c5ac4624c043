/*
 * Brush of type TILING that fills with a tile element group, within bounds and under a transform.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.runtime.ArgumentNullException;

public class TilingBrush extends BrushBase {
	public TilingBrush(ElementGroup2 tile) {
		super(BrushType.TILING);

		this.tile = tile;
	}

	/**
	 * The bounds are copied on both get and set, so callers never share the stored rectangle.
	 */
	public PdfRectangle getBounds() {
		return bounds.copy();
	}

	public void setBounds(PdfRectangle value) {
		bounds = value.copy();
	}

	/**
	 * Overrides the BrushBase getter without its lazy creation, so it returns null until
	 * setTransform is called.
	 */
	public AffineMatrix getTransform() {
		return transform;
	}

	public void setTransform(AffineMatrix value) {
		transform = value;
	}

	public ElementGroup2 getTile() {
		return tile;
	}

	public void setTile(ElementGroup2 value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		tile = value;
	}

	private PdfRectangle bounds = new PdfRectangle();
	private AffineMatrix transform;
	private ElementGroup2 tile;
}
