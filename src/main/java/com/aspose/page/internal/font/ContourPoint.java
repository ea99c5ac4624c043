/*
 * A glyph contour point with two coordinate pairs, an on-curve flag and a contour-end flag, all
 * fixed at construction, plus a mutable marked flag. ContourPathBuilder passes a step (dx, dy) as
 * x and y and the absolute position as endX and endY, draws only from the end coordinates, and
 * marks points that start a contour.
 */
package com.aspose.page.internal.font;

public class ContourPoint
{
	private final int x;
    private final int endY;
    private final int endX;
    private final int y;
    private final boolean isOnCurve;
	private final boolean isContourEnd;
	private boolean marked;

	public ContourPoint(int x, int y, int endX, int endY, boolean isOnCurve, boolean isContourEnd)
    {
		this.x = x;
		this.y = y;
		this.endX = endX;
		this.endY = endY;
		this.isOnCurve = isOnCurve;
		this.isContourEnd = isContourEnd;
	}

	public int getX()
    {
		return x;
	}

	public int getY()
    {
		return y;
	}

    public int getEndX()
    {
		return endX;
	}

	public int getEndY()
    {
		return endY;
	}

	public boolean isOnCurveFlag()
    {
		return isOnCurve;
	}

	public boolean isEndOfContour()
    {
		return isContourEnd;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}
}
