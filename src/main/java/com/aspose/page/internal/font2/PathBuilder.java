/*
 * Turns path operators into segment markers. Each method updates the current point in the graphics
 * state reached through program.getName(), maps the point or points through the path's
 * transformPoint, and appends the transformed marker to the font's segment list. The current point
 * stays untransformed, so relative operators build on it before any transformation is applied.
 * popLastLinePoint reads back from that same list.
 */
package com.aspose.page.internal.font2;

// <summary>
// Builds path segments in the current graphics state.
// </summary>
class PathBuilder {
	public static LineTarget lineToRelative(FontTables program, double dx, double dy) {
		GraphicsState gs = program.getName().getGraphicsState();

		double dxValue = dx;
		double dyValue = dy;
		double x = 0.0;
		double y = 0.0;
		// The current point is updated first because transformPoint reads it back. For example,
		// current (10, 20) with dx 5 and dy -3 becomes (15, 17), and that point is the one
		// transformed.
		gs.setCurrentPoint(new MutablePoint(gs.getCurrentPoint().getX() + dxValue, gs.getCurrentPoint().getY() + dyValue));
		double[] convertedX = {0.0};
		double[] convertedY = {0.0};
		// transformPoint writes its results into the one-element arrays, which act as out
		// parameters.
		gs.getPath().transformPoint(gs.getCurrentPoint().getX(), gs.getCurrentPoint().getY(), convertedX, convertedY);
		x = convertedX[0];
		y = convertedY[0];
		LineTarget lineTarget = new LineTarget(x, y);
		gs.getFont().getSegments().add(lineTarget);
		return lineTarget;
	}

	public static MoveTarget moveTo(FontTables program, double x, double y) {
		GraphicsState gs = program.getName().getGraphicsState();

		double dxValue = x;
		double dyValue = y;
		double xValue = 0.0;
		double yValue = 0.0;
		// Absolute move: the current point is replaced, not offset.
		gs.setCurrentPoint(new MutablePoint(dxValue, dyValue));
		double[] convertedX = {0.0};
		double[] convertedY = {0.0};
		gs.getPath().transformPoint(gs.getCurrentPoint().getX(), gs.getCurrentPoint().getY(), convertedX, convertedY);
		xValue = convertedX[0];
		yValue = convertedY[0];
		MoveTarget moveTarget = new MoveTarget(xValue, yValue);
		gs.getFont().getSegments().add(moveTarget);
		return moveTarget;
	}

	public static MoveTarget moveToRelative(FontTables program, double x, double y) {
		GraphicsState gs = program.getName().getGraphicsState();

		double dxValue = x;
		double dyValue = y;
		double xValue = 0.0;
		double yValue = 0.0;
		gs.setCurrentPoint(new MutablePoint(gs.getCurrentPoint().getX() + dxValue, gs.getCurrentPoint().getY() + dyValue));
		double[] convertedX = {0.0};
		double[] convertedY = {0.0};
		gs.getPath().transformPoint(gs.getCurrentPoint().getX(), gs.getCurrentPoint().getY(), convertedX, convertedY);
		xValue = convertedX[0];
		yValue = convertedY[0];
		MoveTarget moveTarget = new MoveTarget(xValue, yValue);
		gs.getFont().getSegments().add(moveTarget);
		return moveTarget;
	}

	public static CubicCurveSegment curveTo(FontTables program, double dx1, double dy1, double dx2, double dy2, double dx3, double dy3) {
		GraphicsState gs = program.getName().getGraphicsState();

		double currentX = gs.getCurrentPoint().getX(), currentY = gs.getCurrentPoint().getY();
		// Each delta is relative to the previous point, not to the start. From (0, 0) with deltas
		// (1, 0), (1, 1) and (0, 1), the points are (1, 0), (2, 1) and (2, 2).
		double x1 = currentX + dx1, y1 = currentY + dy1;
		double x2 = x1 + dx2, y2 = y1 + dy2;
		double x3 = x2 + dx3, y3 = y2 + dy3;
		double xValue1 = 0.0;
		double yValue1 = 0.0;
		double xValue2 = 0.0;
		double yValue2 = 0.0;
		double xValue3 = 0.0;
		double yValue3 = 0.0;
		// Only the untransformed end point becomes the new current point; the control points are
		// not kept.
		gs.setCurrentPoint(new MutablePoint(x3, y3));
		double[] x1RefStub = {0.0};
		double[] y1RefStub = {0.0};
		gs.getPath().transformPoint(x1, y1, x1RefStub, y1RefStub);
		xValue1 = x1RefStub[0];
		yValue1 = y1RefStub[0];
		double[] x2RefStub = {0.0};
		double[] y2RefStub = {0.0};
		gs.getPath().transformPoint(x2, y2, x2RefStub, y2RefStub);
		xValue2 = x2RefStub[0];
		yValue2 = y2RefStub[0];
		double[] x3RefStub = {0.0};
		double[] y3RefStub = {0.0};
		gs.getPath().transformPoint(x3, y3, x3RefStub, y3RefStub);
		xValue3 = x3RefStub[0];
		yValue3 = y3RefStub[0];
		CubicCurveSegment segment = new CubicCurveSegment(xValue1, yValue1, xValue2, yValue2, xValue3, yValue3);
		gs.getFont().getSegments().add(segment);
		return segment;
	}

	static Point2 popLastLinePoint(FontTables program) {
		GraphicsState gs = program.getName().getGraphicsState();

		Point2 result = null;

		// Scans from the newest segment backwards to find the most recent LineTarget. Its already
		// transformed coordinates are copied into a Point2 that is appended, so the list only
		// grows.
		for (int i = gs.getFont().getSegments().size() - 1; i >= 0; i--) {
			if (gs.getFont().getSegments().getItem(i) instanceof LineTarget) {
				LineTarget lineTarget = (LineTarget) gs.getFont().getSegments().getItem(i);
				result = new Point2(lineTarget.getX(), lineTarget.getY());
				gs.getFont().getSegments().add(result);
				break;
			}
		}

		// Returns null and adds nothing when the list holds no LineTarget, including when it is
		// empty.
		return result;
	}
}
