/*
 * Gradient brush of type PATH_GRADIENT that holds a path element, a colour, a colour array and two
 * points. The points are owned instances: the constructor and the setters copy values into them,
 * while the getters return them live. The path element is stored by reference.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.geometry2.PointF;

import java.awt.geom.Point2D;

public class PathGradientBrush extends GradientBrush {

	public PathGradientBrush(PathElement2 pathElement, PointF origin) {
		super(BrushType.PATH_GRADIENT);
		this.pathElement = pathElement;

		origin.copyTo(this.origin);
	}

	public PathGradientBrush(PathElement2 pathElement, Point2D.Float origin) {
		this(pathElement, PointF.fromPoint2D(origin));
	}

	public PathElement2 getPathElement() {
		return pathElement;
	}

	public void setPathElement(PathElement2 value) {
		pathElement = value;
	}

	/**
	 * Null until setColor is called, as the constructor does not set it; the colour array is null
	 * until setColors is called.
	 */
	public Color2 getColor() {
		return color;
	}

	public void setColor(Color2 value) {
		color = value;
	}

	public PointF getOrigin() {
		return origin;
	}

	public void setOrigin(PointF value) {
		value.copyTo(origin);
	}

	public PointF getExtent() {
		return extent;
	}

	public void setExtent(PointF value) {
		value.copyTo(extent);
	}

	/** The centre point: the origin. */
	public PointF getCenter() {
		// Returns the live origin, so changing the returned point also moves the centre.
		return getOrigin();
	}

	/** The focus scales: the extent. */
	public PointF getFocusScales() {
		return getExtent();
	}

	public void setFocusScales(PointF value) {
		setExtent(value);
	}

	/** The path the gradient fills: the path element. */
	public PathElement2 getPath() {
		return getPathElement();
	}

	public Color2[] getColors() {
		return colors;
	}

	public void setColors(Color2[] value) {
		colors = value;
	}

	private PathElement2 pathElement;
	private Color2 color;
	/**
	 * Both points start as new PointF() and are never reassigned, only copied into.
	 */
	private PointF origin = new PointF();
	private PointF extent = new PointF();
	private Color2[] colors;
}
