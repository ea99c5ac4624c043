/*
 * Stroke settings for drawing lines: a brush, a width, caps, a join, a miter limit, and the dash
 * and compound arrays. Every constructor ends in Pen(AbstractBrush, float), which sets the
 * defaults; the others then overwrite the caps or the join. setDashStyle and setDashArray keep the
 * dash style and the dash array in step, and copy() gives a shallow clone.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.StringFormatter;

public class Pen implements Cloneable {

	/**
	 * Dash patterns for styles 1 to 4, as alternating dash and gap entries; the same arrays are
	 * shared by every pen that uses them.
	 */
	private static final float[] DASH_3_1 = new float[] { 3, 1 };
	private static final float[] DASH_DOT = new float[] { 3, 1, 1, 1 };
	private static final float[] DASH_DOT_DOT = new float[] { 3, 1, 1, 1, 1, 1 };

	private static final float[] DOT = new float[] { 1, 1 };
	/**
	 * Empty array used for solid lines (style 0) and as the default compound array.
	 */
	private static final float[] EMPTY = new float[0];

	private int alignment;
	private AbstractBrush brush;
	/**
	 * enabled, alignment, dashOffset and compoundType are not set by any constructor, so they
	 * start at false or 0.
	 */
	private boolean enabled;
	private float width;
	private float transformScale;
	private float miterLimit;
	private int startCap;
	private int endCap;
	private int lineJoin;
	private int dashCap;
	private int dashStyle;
	private float[] dashArray;
	private float dashOffset;
	private float[] compoundArray;
	private int compoundType;

	public Pen(Color2 color) {
		// The width defaults to 1.
		this(color, 1);
	}

	public Pen(Color2 color, float width) {
		this(new SolidBrush(color), width);
	}

	public Pen(Color2 color, float width, int lineJoin) {
		this(new SolidBrush(color), width);
		this.lineJoin = lineJoin;
	}

	public Pen(Color2 color, float width, int startCap, int endCap) {
		this(new SolidBrush(color), width);
		this.startCap = startCap;
		this.endCap = endCap;
	}

	public Pen(Color2 color, float width, int startCap, int endCap,
			int lineJoin) {
		this(new SolidBrush(color), width);
		this.startCap = startCap;
		this.endCap = endCap;
		this.lineJoin = lineJoin;
	}

	public Pen(AbstractBrush brush) {
		this(brush, 1);
	}

	public Pen(AbstractBrush brush, int startCap, int endCap) {
		this(brush, 1);
		this.startCap = startCap;
		this.endCap = endCap;
	}

	/**
	 * The defaults are set before the null check; a null brush throws ArgumentNullException, and
	 * the width argument then replaces the default of 1 without a range check.
	 */
	public Pen(AbstractBrush brush, float width) {
		this.compoundArray = EMPTY;
		this.dashCap = 0;
		this.dashArray = EMPTY;
		this.dashStyle = 0;
		this.endCap = 0;
		this.lineJoin = 0;
		this.miterLimit = 10;
		this.startCap = 0;
		this.width = 1;
		this.transformScale = 0;

		if (brush == null) {
			throw new ArgumentNullException("brush");
		}

		this.brush = brush;
		this.width = width;
	}

	/**
	 * Object.clone makes a shallow copy, so the copy shares the brush and the dash and compound
	 * arrays with this pen.
	 */
	public Pen copy() {
		return (Pen) cloneInternal();
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int value) {
		alignment = value;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float value) {
		width = value;
	}

	public float getTransformScale() {
		return transformScale;
	}

	public void setTransformScale(float value) {
		transformScale = value;
	}

	public int getStartCap() {
		return startCap;
	}

	public void setStartCap(int value) {
		startCap = value;
	}

	public int getEndCap() {
		return endCap;
	}

	public void setEndCap(int value) {
		endCap = value;
	}

	public int getLineJoin() {
		return lineJoin;
	}

	public void setLineJoin(int value) {
		lineJoin = value;
	}

	public AbstractBrush getBrush() {
		return brush;
	}

	public void setBrush(AbstractBrush value) {
		brush = value;
	}

	public float getMiterLimit() {
		return miterLimit;
	}

	public void setMiterLimit(float value) {
		miterLimit = value;
	}

	public float getDashOffset() {
		return dashOffset;
	}

	public void setDashOffset(float value) {
		dashOffset = value;
	}

	public int getDashCap() {
		return dashCap;
	}

	public void setDashCap(int value) {
		dashCap = value;
	}

	public int getDashStyle() {
		return dashStyle;
	}

	public void setDashStyle(int value) {
		dashStyle = value;

		// Maps the style to its dash pattern: 0 solid (empty), 1 dash, 2 dot, 3 dash-dot, 4
		// dash-dot-dot; 5 is custom.
		switch (dashStyle) {
		case 0: {
			dashArray = EMPTY;
			break;
		}
		case 1: {
			dashArray = DASH_3_1;
			break;
		}
		case 2: {
			dashArray = DOT;
			break;
		}
		case 3: {
			dashArray = DASH_DOT;
			break;
		}
		case 4: {
			dashArray = DASH_DOT_DOT;
			break;
		}
		case 5: {
			// custom style keeps the current dash array
			break;
		}
		default: {
			throw new ArgumentException("Unknown dash style.");
		}
		}
	}

	/**
	 * Returns the stored array itself, so for styles 1 to 4 a change made in place reaches every
	 * pen that uses that style.
	 */
	public float[] getDashArray() {
		return dashArray;
	}

	public void setDashArray(float[] value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		// The array is kept by reference; switching the style to 5 marks it as custom, so a later
		// setDashStyle(5) keeps it, while any other style replaces it.
		dashArray = value;
		dashStyle = 5;
	}

	public float[] getDashPattern() {
		return getDashArray();
	}

	public void setDashPattern(float[] value) {
		setDashArray(value);
	}

	/** The cap of the line ends; setLineCap sets both. */
	public int getCapStyle() {
		// Returns only the end cap; after setStartCap or setEndCap alone, the start cap may differ
		// from it.
		return endCap;
	}

	public void setLineCap(int value) {
		startCap = value;
		endCap = value;
	}

	public int getJoinStyle() {
		return lineJoin;
	}

	public void setJoin(int value) {
		lineJoin = value;
	}

	/** The compound line type: single, double, thick-thin, thin-thick or triple. */
	public int getCompoundType() {
		return compoundType;
	}

	public void setCompoundType(int value) {
		compoundType = value;
	}

	/** The colour of a solid pen, or null for other brushes. */
	public Color2 getColor() {
		return brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : null;
	}

	public AbstractBrush getBrushSource() {
		return brush;
	}

	/** Resets the pen transform: the transform scale goes back to 0. */
	public void reset() {
		transformScale = 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public float[] getCompoundArray() {
		return compoundArray;
	}

	public void setCompoundArray(float[] value) {
		// A null value throws; any other array, including an empty one, is stored by reference.
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		compoundArray = value;
	}

	@Override
	public String toString() {
		return StringFormatter.format("DrPen, Brush = \"{0}\", width = \"{1}\"",
				new Object[] { getBrush(), CastHelper.box(Float.valueOf(getWidth())) });
	}

	/**
	 * Pen implements Cloneable, so clone() does not throw here; the catch is there only because
	 * the exception is checked.
	 */
	protected Object cloneInternal() {
		try {
			return clone();
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
