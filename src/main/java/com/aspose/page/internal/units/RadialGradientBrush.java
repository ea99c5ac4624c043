package com.aspose.page.internal.units;

import com.aspose.page.internal.geometry2.PdfRectangle;

public class RadialGradientBrush extends GradientBrush {
	/**
	 * Parameters map by position: m00 to M11, m01 to M12, m10 to M21, m11 to M22, m02 to Dx and
	 * m12 to Dy.
	 */
	public RadialGradientBrush(float m00, float m01, float m10, float m11, float m02,
			float m12) {
		super(BrushType.RADIAL_GRADIENT);

		setM11(m00);
		setM12(m01);
		setM21(m10);
		setM22(m11);
		setDx(m02);
		setDy(m12);
	}

	public float getM11() {
		return m11;
	}

	public void setM11(float value) {
		m11 = value;
	}

	public float getM12() {
		return m12;
	}

	public void setM12(float value) {
		m12 = value;
	}

	public float getM21() {
		return m21;
	}

	public void setM21(float value) {
		m21 = value;
	}

	public float getM22() {
		return m22;
	}

	public void setM22(float value) {
		m22 = value;
	}

	public float getDx() {
		return dx;
	}

	public void setDx(float value) {
		dx = value;
	}

	public float getDy() {
		return dy;
	}

	public void setDy(float value) {
		dy = value;
	}

	/** The centre of the gradient circle: the first two parameters. */
	public float getCenterX() {
		return m11;
	}

	public float getCenterY() {
		return m12;
	}

	/** The radius of the gradient circle: the third parameter. */
	public float getRadius() {
		return m21;
	}

	/** The focus, where the gradient starts: the fourth and fifth parameters. */
	public float getFocusX() {
		return m22;
	}

	public float getFocusY() {
		return dx;
	}

	/** Whether the rasterized gradient is cut to its bounds: the same flag as isEnabled. */
	public boolean isCropped() {
		return enabled;
	}

	/**
	 * Bounds are copied on get and set, so this brush never shares its rectangle with callers.
	 */
	public PdfRectangle getBounds() {
		return bounds.copy();
	}

	public void setBounds(PdfRectangle value) {
		bounds = value.copy();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	private float m11;
	private float m12;
	private float m21;
	private float m22;
	private float dx;
	private float dy;
	private PdfRectangle bounds = new PdfRectangle();
	private boolean enabled;
}
