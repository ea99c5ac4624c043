/*
 * Move-to point in transformed coordinates, appended to a segment list by PathBuilder's moveTo and
 * moveToRelative.
 */
package com.aspose.page.internal.font2;

class MoveTarget implements Marker {
	private double x;
	private double y;

	public MoveTarget(double x, double y) {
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
