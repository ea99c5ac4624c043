/*
 * Turns an XPS path geometry into two PathBuilder outlines, one for filling and one for stroking,
 * plus an optional TransformMatrix. The methods form a visitor protocol that must run in order:
 * visitGeometry creates the builders, visitFigure positions the cursors, the segment visits append
 * lines and curves, and endFigure closes the outline. Separate cursors, fillPoint and strokePoint,
 * track the current pen position in each path. lastStroked makes the first stroked segment after
 * an unstroked one open a new stroke figure, so gaps appear where segments are not stroked. Arcs
 * are split into cubic Béziers, and quadratic Béziers are raised to cubics before they are
 * appended.
 */
package com.aspose.xps;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.font3.TransformConverter;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.AffineMatrix;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class PathGeometryConverter extends XpsVisitor implements Disposable
{
	/**
	 * Relative threshold in arcControlLength below which a slice's control length is treated as
	 * zero.
	 */
	private static final float tolerance = 0.000001f;
	/**
	 * When true, every figure goes into the fill path whatever its own fill flag, and the stroke
	 * path gets no segments.
	 */
	private boolean fillOnly;
	/**
	 * When true, endFigure never calls closeFigure on the stroke path.
	 */
	private boolean keepOpen;
	private boolean figureFilled = false;
	/**
	 * Figure count of the current geometry; a closed stroke figure is closed explicitly only when
	 * this is 1.
	 */
	private int figureCount;
	private PathBuilder fillPath;
	private PathBuilder strokePath;
	/**
	 * Left null unless visitGeometry sees a transform that is present and not the identity.
	 */
	private TransformMatrix transform;
	/**
	 * Current pen positions in the fill and stroke paths; each segment starts at the matching
	 * cursor.
	 */
	private PointF fillPoint = PointF.EMPTY.copy();
	private PointF strokePoint = PointF.EMPTY.copy();
	/**
	 * Whether the previous segment in this figure was stroked; false at the start of each figure.
	 */
	private boolean lastStroked = false;

	PathGeometryConverter()
	{
		// Defaults to fill-only output with closing allowed.
		this(true, false);
	}

	PathGeometryConverter(boolean fillOnly, boolean keepOpen)
	{
		// No document is passed; the converter works only on what the visit methods receive.
		super(null);
		this.fillOnly = fillOnly;
		this.keepOpen = keepOpen;
	}

	PathBuilder getFillPath()
	{
		return this.fillPath;
	}

	PathBuilder getStrokePath()
	{
		return this.strokePath;
	}

	TransformMatrix getTransform()
	{
		return this.transform;
	}

	private void startFillFigure(Point2D point)
	{
		this.fillPath.startFigure();
		this.fillPoint = new PointF((float)point.getX(), (float)point.getY());
	}

	private void startStrokeFigure(PointF point)
	{
		this.strokePath.startFigure();
		this.strokePoint = point;
	}

	@Override
	void visitGeometry(XpsPathGeometry geometry)
	{
		this.figureCount = geometry.getPathFigures().size();
		// The builder gets 0 for the even-odd rule and 1 for any other rule.
		this.fillPath = new PathBuilder((geometry.getFillRule() == XpsFillRule.EvenOdd) ? 0 : 1);
		this.strokePath = new PathBuilder();
		if ((geometry.getTransform() != null) && (!geometry.getTransform().isIdentity()))
			this.transform = TransformConverter.toMatrix(geometry.getTransform().toTransform());
	}

	@Override
	boolean visitFigure(XpsPathFigure figure)
	{
		this.figureFilled = figure.isFilled();
		// A fill figure is started for filled figures, and for every figure in fill-only mode.
		if ((this.figureFilled) || (this.fillOnly))
		{
			startFillFigure(figure.getStartPoint());
			// A figure with no segments still records its start point, so the fill path keeps the
			// figure.
			if (figure.size() == 0)
				this.fillPath.addPoints(new PointF[] { this.fillPoint });
		}
		// The stroke figure itself is not started here; the first stroked segment starts it at
		// this cursor.
		this.strokePoint = new PointF((float)figure.getStartPoint().getX(), (float)figure.getStartPoint().getY());
		return true;
	}

	@Override
	void endFigure(XpsPathFigure figure)
	{
		PointF p = new PointF((float)figure.getStartPoint().getX(), (float)figure.getStartPoint().getY());
		// The closing line is added only for closed figures whose stroke cursor is away from the
		// start, e.g. a triangle ending at (10,10) gets a line back to (0,0).
		if ((figure.isClosed()) && (this.strokePath.getPointCount() > 1) && (!PointF.isEqual(this.strokePoint, p)))
		{
			this.strokePath.addLine(this.strokePoint, p);
			if ((this.figureCount == 1) && (!this.keepOpen))
				this.strokePath.closeFigure();
		}
		// Resetting the flag forces the next figure's first stroked segment to open a new stroke
		// figure.
		this.lastStroked = false;
	}

	@Override
	void visitArc(XpsArcSegment segment)
	{
		if ((this.fillOnly) || (this.figureFilled))
		{
			addArc(this.fillPoint, new PointF((float)segment.getPoint().getX(), (float)segment.getPoint().getY()),
					new SizeF((float)segment.getSize().getWidth(), (float)segment.getSize().getHeight()),
					segment.getRotationAngle(), segment.isLargeArc(),
					segment.getSweepDirection() == XpsSweepDirection.Clockwise, this.fillPath);
			this.fillPoint = new PointF((float)segment.getPoint().getX(), (float)segment.getPoint().getY());
		}
		if ((!this.fillOnly) && (segment.isStroked()))
		{
			// After an unstroked segment, or at the start of a figure, a new stroke figure begins
			// so no line joins the gap.
			if (!this.lastStroked)
				startStrokeFigure(this.strokePoint);
			addArc(this.strokePoint, new PointF((float)segment.getPoint().getX(), (float)segment.getPoint().getY()),
					new SizeF((float)segment.getSize().getWidth(), (float)segment.getSize().getHeight()),
					segment.getRotationAngle(), segment.isLargeArc(),
					segment.getSweepDirection() == XpsSweepDirection.Clockwise, this.strokePath);
		}
		// The stroke cursor advances even for unstroked segments, so later stroked segments start
		// in the right place.
		this.strokePoint = new PointF((float)segment.getPoint().getX(), (float)segment.getPoint().getY());
		this.lastStroked = segment.isStroked();
	}

	@Override
	void visitPolyLine(XpsPolyLineSegment segment)
	{
		// An empty polyline changes nothing, including the cursors and lastStroked.
		if (segment.getPoints().length == 0)
			return;
		if ((this.fillOnly) || (this.figureFilled))
		{
			List list = new ArrayList();
			// The list starts with the cursor so that the added points connect to the previous
			// segment.
			list.add(this.fillPoint);
			for (Point2D d:segment.getPoints())
				list.add(new PointF((float)d.getX(), (float)d.getY()));
			// E.g. cursor (0,0) with points (0,0),(5,0),(5,0) leaves (0,0),(5,0).
			removeConsecutiveDuplicates(list);
			this.fillPoint = ((PointF)list.get(list.size() - 1));
			this.fillPath.addPoints((PointF[])list.toArray(new PointF[0]));
		}
		if ((!this.fillOnly) && (segment.isStroked()))
		{
			if (!this.lastStroked)
				startStrokeFigure(this.strokePoint);
			List list = new ArrayList();
			list.add(this.strokePoint);
			for (Point2D d:segment.getPoints())
				list.add(new PointF((float)d.getX(), (float)d.getY()));
			removeConsecutiveDuplicates(list);
			this.strokePath.addPoints((PointF[])list.toArray(new PointF[0]));
		}
		Point2D d = segment.getPoints()[(segment.getPoints().length - 1)];
		this.strokePoint = new PointF((float)d.getX(), (float)d.getY());
		this.lastStroked = segment.isStroked();
	}

	/**
	 * Removes, in place, each point equal to the last kept one; the list must not be empty,
	 * because element 0 is read first.
	 */
	private static void removeConsecutiveDuplicates(List<PointF> list)
	{
		PointF p = list.get(0);
		int index = 1;
		while (index < list.size())
			if (PointF.isEqual(p, list.get(index)))
				list.remove(index);
			else
				p = list.get(index++);
	}

	@Override
	void visitPolyBezier(XpsPolyBezierSegment segment)
	{
		if (segment.getPoints().length == 0)
			return;
		if ((this.fillOnly) || (this.figureFilled))
			for (int i = 0; i < segment.getPoints().length; i += 3)
			{
				PointF p1 = new PointF((float)segment.getPoints()[i].getX(), (float)segment.getPoints()[i].getY());
				PointF p2 = new PointF((float)segment.getPoints()[(i + 1)].getX(), (float)segment.getPoints()[(i + 1)].getY());
				PointF p3 = new PointF((float)segment.getPoints()[(i + 2)].getX(), (float)segment.getPoints()[(i + 2)].getY());
				// If all four points coincide, a line is added
				// instead and the cursor stays put.
				if (addCurveSegment(this.fillPoint, p1, p2, p3, this.fillPath))
				{
					this.fillPath.addCurve(this.fillPoint, p1, p2, p3);
					this.fillPoint = p3;
				}
			}
		if ((!this.fillOnly) && (segment.isStroked()))
		{
			if (!this.lastStroked)
				startStrokeFigure(this.strokePoint);
			for (int i = 0; i < segment.getPoints().length; i += 3)
			{
				PointF p1 = new PointF((float)segment.getPoints()[i].getX(), (float)segment.getPoints()[i].getY());
				PointF p2 = new PointF((float)segment.getPoints()[(i + 1)].getX(), (float)segment.getPoints()[(i + 1)].getY());
				PointF p3 = new PointF((float)segment.getPoints()[(i + 2)].getX(), (float)segment.getPoints()[(i + 2)].getY());
				if (addCurveSegment(this.strokePoint, p1, p2, p3, this.strokePath))
				{
					this.strokePath.addCurve(this.strokePoint, p1, p2, p3);
					this.strokePoint = p3;
				}
			}
		}
		// The stroke cursor is reset to the segment's last point even if nothing was stroked.
		Point2D d = segment.getPoints()[(segment.getPoints().length - 1)];
		this.strokePoint = new PointF((float)d.getX(), (float)d.getY());
		this.lastStroked = segment.isStroked();
	}

	@Override
	void visitPolyQuadraticBezier(XpsPolyQuadraticBezierSegment segment)
	{
		if (segment.getPoints().length == 0)
			return;
		if ((this.fillOnly) || (this.figureFilled))
			for (int i = 0; i < segment.getPoints().length; i += 2)
			{
				// E.g. start (0,0), control (3,3), end (6,0) gives cubic controls (2,2) and (4,2).
				PointF p1 = new PointF((float)segment.getPoints()[(i + 1)].getX(), (float)segment.getPoints()[(i + 1)].getY());
				PointF p2 = new PointF(weightedAverage(this.fillPoint.getX(), segment.getPoints()[i].getX()),
						weightedAverage(this.fillPoint.getY(), segment.getPoints()[i].getY()));
				PointF p3 = new PointF(weightedAverage(p1.getX(), segment.getPoints()[i].getX()),
						weightedAverage(p1.getY(), segment.getPoints()[i].getY()));
				if (addCurveSegment(this.fillPoint, p2, p3, p1, this.fillPath))
				{
					this.fillPath.addCurve(this.fillPoint, p2, p3, p1);
					this.fillPoint = p1;
				}
			}
		// Only a stroked segment that follows an unstroked one, or opens a figure, starts a new
		// stroke figure.
		if ((!this.fillOnly) && (segment.isStroked()) && (!this.lastStroked))
			startStrokeFigure(this.strokePoint);
		if ((!this.fillOnly) && (segment.isStroked()))
			for (int i = 0; i < segment.getPoints().length; i += 2)
			{
				PointF p1 = new PointF((float)segment.getPoints()[(i + 1)].getX(), (float)segment.getPoints()[(i + 1)].getY());
				PointF p2 = new PointF(weightedAverage(this.strokePoint.getX(), segment.getPoints()[i].getX()),
						weightedAverage(this.strokePoint.getY(), segment.getPoints()[i].getY()));
				PointF p3 = new PointF(weightedAverage(p1.getX(), segment.getPoints()[i].getX()),
						weightedAverage(p1.getY(), segment.getPoints()[i].getY()));
				if (addCurveSegment(this.strokePoint, p2, p3, p1, this.strokePath))
				{
					this.strokePath.addCurve(this.strokePoint, p2, p3, p1);
					this.strokePoint = p1;
				}
			}
		Point2D d = segment.getPoints()[(segment.getPoints().length - 1)];
		this.strokePoint = new PointF((float)d.getX(), (float)d.getY());
		this.lastStroked = segment.isStroked();
	}

	private void addArc(PointF start, PointF end, SizeF size, float rotation, boolean large, boolean sweep, PathBuilder path)
	{
		int[] mode = new int[1];

		List arcpoints = computeArcPoints(start.getX(), start.getY(), size.getWidth(), size.getHeight(), rotation, large,
				sweep, end.getX(), end.getY(), mode);

		// Flag -1 (coincident ends) and flag 0 (a degenerate radius) both give a straight line.
		if (mode[0] == -1)
			path.addLine(start, end);
		else if (mode[0] == 0)
		{
			path.addLine(start, end);
		}
		else
		{
			// The list holds one triple per slice; each slice starts where the previous triple
			// ended, and the first starts at start.
			for (int i = 0; i < arcpoints.size(); i += 3)
			{
				PointF segmentStart = (i == 0) ? start : (PointF)arcpoints.get(i - 1);
				PointF segmentCp1 = (PointF)arcpoints.get(i);
				PointF segmentCp2 = (PointF)arcpoints.get(i + 1);
				PointF segmentEnd = (PointF)arcpoints.get(i + 2);

				if (addCurveSegment(segmentStart, segmentCp1, segmentCp2, segmentEnd, path))
				{
					path.addCurve(segmentStart, segmentCp1, segmentCp2, segmentEnd);
				}
			}
		}
	}

	// Approximates an elliptical arc with cubic Bezier points. The flag receives -1 when the end points
	// coincide, 0 when the arc degenerates to a line, otherwise the number of Bezier slices.
	private static List<PointF> computeArcPoints(float xc, float yc, float rx, float ry, float rotation, boolean large,
			boolean sweep, float xe, float ye, int[] flag)
	{
		float theta = 0.0F;
		float delta = 0.0F;
		float fTol = 1.0E-12F;
		boolean bFlatten = false;

		// Preset to -1 so that an early return for coincident end points reports that case.
		flag[0] = -1;

		// Half the chord vector from start to end; its squared length decides the degenerate
		// cases.
		float x = (xe - xc) / 2.0F;
		float y = (ye - yc) / 2.0F;
		float dist2 = x * x + y * y;
		if (dist2 < fTol)
		{
			return null;
		}
		boolean iszero = false;

		float[] aa = { rx };
		float[] bb = { ry };
		// The arc is drawn only if both radii, squared, exceed the squared half-chord times fTol;
		// otherwise it becomes a line.
		if ((isArcFeasible(dist2, fTol, aa)) &&
				(isArcFeasible(dist2, fTol, bb)))
		{
			iszero = false;
		}
		else
		{
			iszero = true;
		}
		rx = aa[0];
		ry = bb[0];
		if (iszero)
		{
			flag[0] = 0;
			return null;
		}
		// A negative radius was clamped to zero by isArcFeasible, so it also ends up here as a
		// line.
		if ((rx == 0.0F) || (ry == 0.0F))
		{
			flag[0] = 0;
			return null;
		}
		// The half-chord is rotated by the negated rotation (degrees to radians) into the
		// ellipse's axes, then scaled to a unit circle.
		float alpha = -rotation * 0.017453292F;
		float cosa = (float)Math.cos(alpha);
		float sina = (float)Math.sin(alpha);

		float x1 = cosa * x - sina * y;
		float y1 = sina * x + cosa * y;

		float x1bis = x1 / rx;
		float y1bis = y1 / ry;

		dist2 = x1bis * x1bis + y1bis * y1bis;
		float cx1 = 0.0F;
		float cy1 = 0.0F;

		// A half-chord outside the unit circle means the radii are too small: both are scaled up
		// so the chord becomes a diameter and the centre stays at the midpoint.
		if (dist2 > 1.0F)
		{
			dist2 = (float)Math.sqrt(dist2);
			rx *= dist2;
			ry *= dist2;
			x1bis /= dist2;
			y1bis /= dist2;
			bFlatten = true;
		}
		else
		{
			// Distance of the centre from the chord midpoint in unit-circle terms, e.g. half-chord
			// (0.6,0) gives root 4/3 and centre offset (0,±0.8).
			float root = (float)Math.sqrt((1.0F - dist2) / dist2);
			// The large-arc and sweep flags together choose which side of the chord the centre
			// lies on.
			if (large != sweep)
			{
				cx1 = -root * y1bis;
				cy1 = root * x1bis;
			}
			else
			{
				cx1 = root * y1bis;
				cy1 = -root * x1bis;
			}
		}
		// Start and end relative to the centre, on the unit circle.
		PointF start = new PointF(-x1bis - cx1, -y1bis - cy1);
		PointF end = new PointF(x1bis - cx1, y1bis - cy1);

		// Maps the unit circle back to page space: scale by the radii, rotate, then move to the
		// chord midpoint.
		AffineMatrix transform = new AffineMatrix(cosa * rx, -sina * rx, sina * ry, cosa * ry, (xe + xc) / 2.0F, (ye + yc) / 2.0F);
		// Unless the arc was flattened, the centre offset is mapped to page space and added to the
		// translation.
		if (!bFlatten)
		{
			x1 = transform.getM11() * cx1 + transform.getM21() * cy1;
			y1 = transform.getM12() * cx1 + transform.getM22() * cy1;
			transform.translate(x1, y1, 1);
		}
		float[] outcosd = { 0.0F };
		float[] outsind = { 0.0F };
		// Copies are passed so the angle computation cannot alter start and end.
		computeArcAngle(start.copy(), end.copy(), large, sweep, outcosd, outsind, flag);
		float cosd = outcosd[0];
		float sind = outsind[0];

		// Handle length per slice on the unit circle; a negative sweep flips its direction.
		dist2 = arcControlLength(cosd, 1.0F);
		if (!sweep)
		{
			dist2 = -dist2;
		}
		x1 = -dist2 * start.getY();
		y1 = dist2 * start.getX();

		List renderedPointSet = new LinkedList();
		// Each inner slice rotates start by the slice angle and emits control 1, control 2 and the
		// slice end, each mapped through the transform.
		for (int i = 1; i < flag[0]; i++)
		{
			PointF nextstart = new PointF(start.getX() * cosd - start.getY() * sind, start.getX() * sind + start.getY() * cosd);

			x = -dist2 * nextstart.getY();
			y = dist2 * nextstart.getX();
			renderedPointSet.add(transform.transformPoint(new PointF(start.getX() + x1, start.getY() + y1)).copy());
			renderedPointSet.add(transform.transformPoint(new PointF(nextstart.getX() - x, nextstart.getY() - y)).copy());
			renderedPointSet.add(transform.transformPoint(nextstart.copy()).copy());

			nextstart.copyTo(start);
			x1 = x;
			y1 = y;
		}
		x = -dist2 * end.getY();
		y = dist2 * end.getX();
		renderedPointSet.add(transform.transformPoint(new PointF(start.getX() + x1, start.getY() + y1)).copy());
		renderedPointSet.add(transform.transformPoint(new PointF(end.getX() - x, end.getY() - y)).copy());
		// The exact end point is used rather than a transformed one, so the arc ends precisely at
		// the requested point.
		renderedPointSet.add(new PointF(xe, ye));
		return renderedPointSet;
	}

	/**
	 * Reports whether axis squared exceeds square times bound, and clamps a negative axis to zero
	 * through the one-element array.
	 */
	private static boolean isArcFeasible(float square, float bound, float[] axis)
	{
		boolean ret = axis[0] * axis[0] > square * bound;
		if ((ret) && (axis[0] < 0.0F))
		{
			axis[0] = 0.0F;
		}
		return ret;
	}

	private static void computeArcAngle(PointF start, PointF end, boolean large, boolean sweep, float[] outcosd,
			float[] outsind, int[] nslices)
	{
		// Dot and cross products of the unit start and end vectors give the cosine and sine of the
		// whole arc angle.
		outcosd[0] = (start.getX() * end.getX() + start.getY() * end.getY());
		outsind[0] = (start.getX() * end.getY() - start.getY() * end.getX());
		// A small arc of at most 90 degrees takes one slice and returns the whole angle; a large
		// arc with a non-negative dot takes 4 slices.
		if (outcosd[0] >= 0.0F)
		{
			if (!large)
			{
				nslices[0] = 1;
				return;
			}
			nslices[0] = 4;
		}
		else
		{
			// A negative dot gives 2 slices for a small arc and 3 for a large one, e.g. a
			// 120-degree small arc becomes two 60-degree slices.
			nslices[0] = (large ? 3 : 2);
		}
		float alpha = (float)Math.atan2(outsind[0], outcosd[0]);
		// The angle is made positive for a sweep and negative otherwise by adding or subtracting a
		// full turn.
		if (sweep)
		{
			if (alpha < 0.0F)
			{
				alpha += 6.2831855F;
			}
		}
		else if (alpha > 0.0F) {
			alpha -= 6.2831855F;
		}
		alpha /= nslices[0];
		outcosd[0] = (float)Math.cos(alpha);
		outsind[0] = (float)Math.sin(alpha);
	}

	/**
	 * With r = 1, m and n are the squared cosine and sine of half the slice angle, and the result
	 * is 4(1 − cos)/(3·sin), e.g. 0.5523 for a 90-degree slice.
	 */
	private static float arcControlLength(float cosd, float r)
	{
		float r2 = r * r;
		float m = (r2 + cosd) / 2.0F;
		// A zero or reversed slice angle gives no handle length.
		if (m < 0.0F)
		{
			return 0.0F;
		}
		float n = r2 - m;
		if (n <= 0.0F)
		{
			return 0.0F;
		}
		n = (float)Math.sqrt(n);
		float root = (float)Math.sqrt(m);
		if (4.0F * (r - root) / 3.0F <= n * tolerance)
		{
			return 0.0F;
		}
		return 4.0F * (r - root) / n / 3.0F;
	}

	/**
	 * Compares exact float values; a false return means the line has already been added and the
	 * caller must skip the curve.
	 */
	private boolean addCurveSegment(PointF p0, PointF cp1, PointF cp2, PointF p1, PathBuilder path)
	{
		if ((p0.getX() == cp1.getX()) && (p0.getY() == cp1.getY())
				&& (cp1.getX() == cp2.getX()) && (cp1.getY() == cp2.getY())
				&& (cp2.getX() == p1.getX()) && (cp2.getY() == p1.getY()))
		{
			path.addLine(p0, p1);
			return false;
		}
		return true;
	}

	/**
	 * The cast applies to the sum before dividing by three.
	 */
	private static float weightedAverage(double p0, double cp1) {
		return (float) (p0 + 2.0D * cp1) / 3.0F;
	}

	@Override
	public void dispose()
	{
		// visitGeometry must have run first, since the builders are created there.
		this.fillPath.dispose();
		this.strokePath.dispose();
	}
}
