/*
 * Line-to end point in transformed coordinates, appended to a segment list by
 * PathBuilder.lineToRelative.
 */
package com.aspose.page.internal.font2;

class LineTarget implements Marker {
	private double x;
	private double y;

	public LineTarget(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
