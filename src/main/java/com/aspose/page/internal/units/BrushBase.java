/*
 * Brush base that adds a transform and a wrap mode to AbstractBrush; subclasses pass their brush
 * type and may override the accessors.
 */
package com.aspose.page.internal.units;

public abstract class BrushBase extends AbstractBrush {

	protected BrushBase(int brushType) {
		super(brushType);
	}

	protected BrushBase(int wrapMode, int brushType) {
		this(brushType);
		setWrapMode(wrapMode);
	}

	/**
	 * Creates a new AffineMatrix on the first read when none is set, so this getter never returns
	 * null, even after setTransform(null).
	 */
	public AffineMatrix getTransform() {
		if (transform == null) {
			transform = new AffineMatrix();
		}

		return transform;
	}

	public void setTransform(AffineMatrix value) {
		transform = value;
	}

	/** Same as setTransform. */
	public void setMatrix(AffineMatrix value) {
		setTransform(value);
	}

	public int getWrapMode() {
		return wrapMode;
	}

	public void setWrapMode(int value) {
		wrapMode = value;
	}

	private AffineMatrix transform;
	private int wrapMode = WrapMode.PAD;
}
