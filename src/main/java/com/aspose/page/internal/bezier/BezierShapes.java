package com.aspose.page.internal.bezier;

import com.aspose.page.internal.blend.ArcCalculator;
import com.aspose.page.internal.blend.ArcSegment;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArrayFactory;
import com.aspose.page.internal.runtime.SystemArray;

/**
 * Class implements shapes path from base drawing parts
 */
public class BezierShapes {
    /**
     * Creates a closed or polygon path from a list of points
     *
     * @param points list of points
     * @param closed current path is closed or polyline
     * @return path
     */
    public static PathElement2 pathFromPoints(PointF[] points, boolean closed) {
        // The path holds exactly one subpath built from the given points.
        PathElement2 path = new PathElement2();
        path.addElement((Element2) Subpath.ofPoints(points, closed));
        return path;
    }

    /**
     * Each inner array becomes its own subpath, and all of them share the same closed flag.
     */
    public static PathElement2 pathsFromPointArrays(PointF[][] points, boolean closed) {
        PathElement2 path = new PathElement2();
        for (PointF[] subpaths : points) {
            path.addElement((Element2) Subpath.ofPoints(subpaths, closed));
        }
        return path;
    }

    /**
     * The single subpath is always open.
     */
    public static PathElement2 pathFromPointList(PointF[] points) {
        PathElement2 path = new PathElement2();
        path.addElement((Element2) Subpath.ofOpenPoints(points));
        return path;
    }

    /**
     * Creates a path segment corresponding to the circular segment
     *
     * @param boundingRect Rectangle ellipse containing the arc
     * @param startPt      the starting point where to draw the arc
     * @param endPt        the ending point where to draw the arc
     * @return path containing arc
     */
    public static PathElement2 arcPath(PdfRectangle boundingRect, PointF startPt, PointF endPt) {
        PathElement2 path = new PathElement2();
        Subpath subpath = new Subpath();
        path.addElement((Element2) subpath);

        ArcCalculator arcCalculator = new ArcCalculator();
        subpath.appendPath(arcCalculator.computeArc(boundingRect.copy(), startPt.clone(), endPt.clone()));

        return path;
    }

    /**
     * Creates a rectangle or ellipse path scaled to fit inside the specified rectangle.
     *
     * @param boundingRect rectangle bounding rectangle or ellipse inside which the area is painted
     * @param curveWidth   diameter of the ellipse of which the arc is a part
     * @param curveHeight  diameter of the ellipse of which the arc is a part
     * @return parsed path
     */
    public static PathElement2 scaledRectPath(PdfRectangle boundingRect, float curveWidth, float curveHeight) {
        PathElement2 path = new PathElement2();
        Subpath subpath = new Subpath();
        path.addElement((Element2) subpath);

        ArcSegment arc = new ArcSegment(boundingRect.copy(),
                                        curveWidth, curveHeight);
        subpath.appendPath(arc);

        return path;
    }

    /**
     * Creates a rectangle or ellipse path without modification.
     *
     * @param boundingRect rectangle bounding rectangle or ellipse
     * @return parsed path
     */
    public static PathElement2 rectPath(PdfRectangle boundingRect) {
        PathElement2 path = new PathElement2();
        Subpath subpath = new Subpath();
        path.addElement((Element2) subpath);

        ArcSegment arc = new ArcSegment(boundingRect.copy());
        subpath.appendPath(arc);

        return path;
    }

    /**
     * Creates an arc path that fits into the specified boundaries.
     * Line segment is drawn at two designated points
     *
     * @param boundingRect bounding rectangle
     * @param startPt      start point
     * @param endPt        end point
     * @return path
     */
    public static PathElement2 curvedLinePath(PdfRectangle boundingRect, PointF startPt, PointF endPt) {
        PathElement2 path = new PathElement2();
        Subpath subpath = new Subpath();
        path.addElement((Element2) subpath);

        ArcCalculator calculator = new ArcCalculator();
        // curved line located in the rectangle starting from startPt and ending on endPt
        ArcSegment arc = calculator.computeArcWithMode(boundingRect.copy(),
                                                       startPt.clone(), endPt.clone(), 1);

        subpath.appendPath(arc);

        // edge points
        Bitmap edgePoints = new Bitmap();
        // The arc's start and end are also recorded as a separate point set, after the arc itself.
        edgePoints.getPoints().add(arc.getStart().clone());
        edgePoints.getPoints().add(arc.getEnd().clone());

        subpath.addBitmap(edgePoints);

        return path;
    }

    /**
     * Creates an arc path that fits into the specified boundaries.
     * Some of arc or all of arc is drawn based on curve parameters.
     *
     * @param boundingRect rectangle bounding rectangle or ellipse
     * @param curveWidth   diameter of the ellipse of which the arc is a part
     * @param curveHeight  diameter of the ellipse of which the arc is a part
     * @return path
     */
    public static PathElement2 curvedRectPath(PdfRectangle boundingRect, float curveWidth, float curveHeight) {
        PathElement2 path = new PathElement2();
        Subpath subpath = new Subpath();
        path.addElement((Element2) subpath);

        ArcSegment arc = new ArcSegment(boundingRect.copy(), curveWidth, curveHeight);
        subpath.appendPath(arc);

        // edge points
        Bitmap edgePoints = new Bitmap();
        edgePoints.getPoints().add(arc.getStart().clone());
        edgePoints.getPoints().add(arc.getEnd().clone());

        subpath.addBitmap(edgePoints);

        return path;
    }

    /**
     * Creates an arc path that fits into the specified boundaries and then cuts it to a line segment.
     * Angle of slope of the line segment is based on specified points.
     *
     * @param boundingRect bounding rectangle
     * @param startPt      start of line segment
     * @param endPt        end of line segment
     * @return path
     */
    public static PathElement2 curvedLineSegmentPath(PdfRectangle boundingRect, PointF startPt, PointF endPt) {
        PathElement2 path = new PathElement2();
        Subpath subpath = new Subpath();
        path.addElement((Element2) subpath);

        ArcCalculator calculator = new ArcCalculator();
        ArcSegment arc = calculator.computeArcWithMode(boundingRect.copy(),
                                                       startPt.clone(), endPt.clone(), 1);

        subpath.appendPath(arc);

        // edge points
        Bitmap edgePoints = new Bitmap();
        // Only the arc's end point is recorded, unlike curvedLinePath, which records both ends.
        edgePoints.getPoints().add(arc.getEnd().clone());

        subpath.addBitmap(edgePoints);

        return path;
    }

    /**
     * Creates a rectangle path with rounded corners
     *
     * @param rect              bounding rectangle
     * @param cornerDiameter    diameters of the ellipse defining the curve to draw the corner.
     * @return path
     */
    public static PathElement2 roundedRectPath(PdfRectangle rect,
                                               SizeF cornerDiameter) {
        // The outline runs edge, corner, edge, corner, clockwise with y growing downward. Each
        // corner is an arc on a cornerDiameter-sized ellipse box in that corner, running between
        // points one radius in from the corner. Example: for a rect from (0,0) to (100,50) with
        // diameter 20x10, the top edge runs (10,0) to (90,0), and the top-right box sits at (80,0)
        // with size 20x10, giving an arc from (90,0) to (100,5).
        PathElement2 path = new PathElement2();
        Subpath subpath = new Subpath();
        path.addElement((Element2) subpath);

        // The radius is half the diameter on each axis.
        SizeF radius = new SizeF(cornerDiameter.getWidth()/2, cornerDiameter.getHeight()/2);

        Bitmap edgePoints = new Bitmap();
        edgePoints.getPoints().add(new PointF(rect.getX() + radius.getWidth(), rect.getY()));
        edgePoints.getPoints().add(new PointF(rect.getRight() - radius.getWidth(), rect.getY()));

        // added line start point
        subpath.addBitmap(edgePoints);
        // point on circle
        PointF startPoint = new PointF(rect.getRight() - radius.getWidth(), rect.getY());
        // point on circle
        PointF endPoint = new PointF(rect.getRight(), rect.getY() + radius.getHeight());

        ArcCalculator calculator = new ArcCalculator();
        // add corner
        subpath.appendPath(calculator.computeArc(
                new PdfRectangle(
                        rect.getRight() - cornerDiameter.getWidth(),
                        rect.getY(), cornerDiameter.getWidth(), cornerDiameter.getHeight()),
                startPoint, endPoint));

        // Each later edge needs only its end point, because the previous arc already ends where
        // the edge starts.
        edgePoints = new Bitmap();
        edgePoints.getPoints().add(new PointF(rect.getRight(), rect.getBottom() - radius.getHeight()));
        subpath.addBitmap(edgePoints);

        startPoint = new PointF(rect.getRight(), rect.getBottom() - radius.getHeight());
        endPoint = new PointF(rect.getRight() - radius.getWidth(), rect.getBottom());
        // add corner
        subpath.appendPath(calculator.computeArc(
                new PdfRectangle(
                        rect.getRight() - cornerDiameter.getWidth(),
                        rect.getBottom() - cornerDiameter.getHeight(),
                        cornerDiameter.getWidth(), cornerDiameter.getHeight()),
                startPoint, endPoint));

        edgePoints = new Bitmap();
        edgePoints.getPoints().add(new PointF(rect.getX() + radius.getWidth(), rect.getBottom()));
        subpath.addBitmap(edgePoints);

        startPoint = new PointF(rect.getX() + radius.getWidth(), rect.getBottom());
        endPoint = new PointF(rect.getX(), rect.getBottom() - radius.getHeight());
        // add corner
        subpath.appendPath(calculator.computeArc(
                new PdfRectangle(
                        rect.getX(),
                        rect.getBottom() - cornerDiameter.getHeight(),
                        cornerDiameter.getWidth(), cornerDiameter.getHeight()),
                startPoint, endPoint));

        edgePoints = new Bitmap();
        edgePoints.getPoints().add(new PointF(rect.getX(), rect.getY() + radius.getHeight()));
        subpath.addBitmap(edgePoints);

        // The last arc ends at the first edge point (left + rx, top), so the outline meets itself;
        // the subpath is not marked closed.
        startPoint = new PointF(rect.getX(), rect.getY() + radius.getHeight());
        endPoint = new PointF(rect.getX() + radius.getWidth(), rect.getY());
        // add corner
        subpath.appendPath(calculator.computeArc(
                new PdfRectangle(
                        rect.getX(),
                        rect.getY(),
                        cornerDiameter.getWidth(), cornerDiameter.getHeight()),
                startPoint, endPoint));

        return path;
    }

    /**
     * Creates a path from a set of points and segment types.
     * Closes the path if necessary.
     *
     * @param points  list of points
     * @param types   path segments types (points and lines, curves)
     * @param closed  closed path
     * @return parsed path
     */
    public static PathElement2 pathFromSegments(PointF[] points, int[] types, boolean closed) {
        PathElement2 path = new PathElement2();
        Subpath subpath = new Subpath();
        path.addElement((Element2) subpath);

        // subpath will be closed
        subpath.setClosed(closed);

        // Points are grouped by runs of equal type. A null list means no group is open, and a
        // point arriving then is skipped.
        ObjectList<PointF> subpathPoints = null;
        int pathSegment = 0;

        // sort points to subpaths based on path segment type
        for (int i = 0; i < points.length; i++) {
            // Type 0 opens a fresh group that starts with this point.
            if (types[i] == 0) {
                // emit the finished group before starting a new figure
                if (pathSegment != 0) {
                    addSubpath(subpath, subpathPoints, pathSegment);
                    pathSegment = 0;
                }
                // create new path segment
                subpathPoints = new ObjectList<PointF>();
            }

            // When the type changes, the finished group is emitted, and the new group begins with
            // the previous point so that consecutive pieces join.
            if (pathSegment != 0 &&
                pathSegment != types[i]) {

                // create subpath with points
                addSubpath(subpath, subpathPoints, pathSegment);
                // create new path segment
                subpathPoints = new ObjectList<PointF>();

                // point of different type
                // and start point for new path segment
                if (i > 0) {
                    subpathPoints.add(points[i - 1].clone());
                }
            }

            if (subpathPoints != null) {
                subpathPoints.add(points[i].clone());
            }

            pathSegment = types[i];

            // The last group is flushed here. types must hold at least points.length entries. With
            // an empty points array nothing is appended, and the path holds one empty subpath.
            if (i == points.length - 1) {
                // last point - last path segment
                addSubpath(subpath, subpathPoints, pathSegment);
            }
        }

        return path;
    }

    /**
     * Converts the span points[index]..points[index+1] into one cubic Bezier: start, two controls,
     * end. Each tangent is tension times the chord between the span's neighbours, and each control
     * sits a third of its tangent away from its endpoint. Example with (0,0),(3,0),(6,3), tension
     * 0.5, index 0: t0=(1.5,0) and t3=(3,1.5), giving controls (0.5,0) and (2,-0.5).
     */
    private static PointF[] bezierSegmentPoints(PointF[] points, int segmentPointIndex, float tension) {
        PointF[] ret = (PointF[]) SystemArray.unwrap(SystemArray.newArray(CastHelper.typeOf(PointF.class), 4));
        int index = segmentPointIndex;
        // At the first point there is no predecessor, so the start tangent falls back to
        // points[i+1] - points[i].
        int i0 = index - 1;
        if (i0 < 0) {
            i0 = 0;
        }
        int i = index;
        int i2 = index + 1;
        int i3 = index + 2;
        // On the last span the end tangent becomes points[i+1] - points[i]. index must be at most
        // length - 2, or points[i2] is out of range.
        if (i3 > points.length - 1) {
            // duplicate if no extra point
            i3 = i2;
        }
        PointF b0 = points[i].clone();
        PointF b3 = points[i2].clone();
        PointF t0 = new PointF(tension * (points[i2].getX() - points[i0].getX()),
                               tension * (points[i2].getY() - points[i0].getY()));
        PointF t3 = new PointF(tension * (points[i3].getX() - points[i].getX()),
                               tension * (points[i3].getY() - points[i].getY()));
        PointF b1 = new PointF((t0.getX() + 3 * b0.getX()) / 3f,
                               (t0.getY() + 3 * b0.getY()) / 3f);

        PointF b2 = new PointF((3 * b3.getX() - t3.getX()) / 3f,
                               (3 * b3.getY() - t3.getY()) / 3f);
        b0.copyTo(ret[0]);
        b1.copyTo(ret[1]);
        b2.copyTo(ret[2]);
        b3.copyTo(ret[3]);

        return ret;
    }

    /**
     * Creates path of Bezier curves using the specified points and tension value.
     *
     * @param points  list of points
     * @param closed  curves is closed
     * @param tension curve tension
     * @return array of points describing Bezier curves
     */
    public static PointF[] bezierCurvePoints(PointF[] points, boolean closed, float tension) {
        // calculate bezier segments count
        int segmentCount = points.length - 1;
        if (closed) {
            segmentCount++;
        }

        // Adjacent segments share endpoints, so each segment adds three entries after the first.
        // Four open points give 3 segments and 10 entries; closed, they give 4 segments and 13
        // entries.
        PointF[] bz = ArrayFactory.newArray(PointF.class, segmentCount * 3 + 1);
        PointF[] bezierPoints = points;

        // Closed input is padded to [last, p0..pn-1, p0, p1], so every span, including the
        // wrapping span from last to p0, has a predecessor and two successors.
        if (closed) {
            // closed curve
            // copy original array with simple offset
            bezierPoints = ArrayFactory.newArray(PointF.class, points.length + 3);
            // arraycopy copies references, so writing into slots 1..n would change the caller's
            // points. The extra points are therefore copied only into slots 0, n+1 and n+2.
            System.arraycopy(points, 0, bezierPoints, 1, points.length);

            // add new points for circular calculation
            points[points.length - 1].copyTo(bezierPoints[0]);
            bezierPoints[1].copyTo(bezierPoints[points.length + 1]);
            bezierPoints[2].copyTo(bezierPoints[points.length + 2]);
        }

        for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
            // Closed curves start at offset 1 so that span k starts at the padded copy of
            // points[k]. The final span ends at the copy of points[0].
            PointF[] points2 = bezierSegmentPoints(bezierPoints,
                                                   closed ? segmentIndex + 1 : segmentIndex,
                                                   tension);

            // The entry at segmentIndex*3+3 is also the next segment's start; it is written twice
            // with the same point.
            points2[0].copyTo(bz[segmentIndex * 3]);
            points2[1].copyTo(bz[segmentIndex * 3 + 1]);
            points2[2].copyTo(bz[segmentIndex * 3 + 2]);
            points2[3].copyTo(bz[segmentIndex * 3 + 3]);
        }

        return bz;
    }

    /**
     * Only type 1 (curves) and type 3 (points) are appended. Groups of any other type, and a null
     * group, are dropped.
     */
    private static void addSubpath(Subpath subpath, ObjectList<PointF> points, int pathSegment) {
        if (points != null) {
            switch (pathSegment) {
                case 1:
                    subpath.appendCurves((PointF[]) points.toArray());
                    break;
                case 3:
                    subpath.appendPoints((PointF[]) points.toArray());
                    break;
            }
        }
    }
}
