/*
 * Plain point marker; PathBuilder.popLastLinePoint appends one that copies the last line target's
 * coordinates.
 */
package com.aspose.page.internal.font2;

class Point2 implements Marker {
	private double x;
	private double y;

	public Point2(double x, double y) {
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
