/*
 * Static, float-precision plane geometry helpers on PointF: moving a point along a direction,
 * distances and polyline lengths, direction angles, collinearity and on-segment tests, ordering of
 * point pairs and quadrilateral corners, completing a parallelogram from three vertices, and
 * intersecting two lines. The pair sorts sortByX and sortByY drive segmentAngle and the
 * corner-ordering methods, so their tie rules decide which vertex lands in each slot. No state is
 * kept. Results are fresh arrays, which may hold the caller's own PointF objects.
 */
package com.aspose.page.internal.graphics;

import com.aspose.page.internal.geometry2.PointF;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GeometryUtils {

    /**
     * Moves src by distance d along direction a, in radians measured from +x toward +y. The four
     * axis angles are handled exactly because cos and sin give no exact zeros there. For example,
     * a=PI/2 and d=3 from (0,1) give exactly (0,4) rather than an x of about 1.8e-16. Any other
     * angle, including -PI or 2*PI, goes through cos and sin.
     */
    public static PointF offsetPoint(PointF src, double a, double d) {
        if (a == 0) {
            return new PointF((float) (src.getX() + d), src.getY());
        }
        if (a == Math.PI) {
            return new PointF((float) (src.getX() - d), src.getY());
        }
        if (a == Math.PI / 2.0) {
            return new PointF(src.getX(), (float) (src.getY() + d));
        }
        if (a == -Math.PI / 2.0) {
            return new PointF(src.getX(), (float) (src.getY() - d));
        }
        float dx = (float) (d * Math.cos(a));
        float dy = (float) (d * Math.sin(a));
        return new PointF(
                src.getX() + dx,
                src.getY() + dy);
    }

    public static boolean isDegenerate(PointF a, PointF b, PointF c) {
        return isDegenerate(a, b, c, 0.0001f);
    }

    /**
     * Treats triangle abc as degenerate when two vertices are closer than epsilon, or when two of
     * its sides share a direction within 0.0001 radians, meaning the points are nearly collinear.
     * segmentAngle ignores which way a side points. For example, (0,0), (1,1), (2,2) give three
     * angles of PI/4 and return true.
     */
    public static boolean isDegenerate(PointF a, PointF b, PointF c, float epsilon) {
        double abAngle = segmentAngle(a, b);
        double acAngle = segmentAngle(a, c);
        double bcAngle = segmentAngle(b, c);
        if (distance(a, b) < epsilon) {
            return true;
        }
        if (distance(a, c) < epsilon) {
            return true;
        }
        if (distance(b, c) < epsilon) {
            return true;
        }
        // angles are always compared with a fixed tolerance
        float angleEpsilon = 0.0001f;
        if (Math.abs(abAngle - acAngle) < angleEpsilon) {
            return true;
        }
        if (Math.abs(abAngle - bcAngle) < angleEpsilon) {
            return true;
        }
        if (Math.abs(acAngle - bcAngle) < angleEpsilon) {
            return true;
        }
        return false;
    }

    public static boolean isBetween(PointF a, PointF b, PointF c) {
        return isBetween(a, b, c, 0.0001f);
    }

    /**
     * Point c counts as lying on segment ab when going through c is less than epsilon longer than
     * ab. For example, with a=(0,0) and b=(4,0), c=(2,0) gives 2+2-4=0 and returns true, while
     * c=(2,1) gives about 4.472-4=0.472 and returns false.
     */
    public static boolean isBetween(PointF a, PointF b, PointF c, float epsilon) {
        double segment = distance(a, b);
        double small = (double) distance(a, c) + distance(b, c);
        return Math.abs(small - segment) < epsilon;
    }

    /**
     * Orders by ascending x. On equal x the point with smaller y comes first, and fully equal
     * points keep argument order.
     */
    public static PointF[] sortByX(PointF a, PointF b) {
        if (a.getX() < b.getX()) {
            return new PointF[]{a, b};
        }
        if (a.getX() > b.getX()) {
            return new PointF[]{b, a};
        }
        if (a.getY() > b.getY()) {
            return new PointF[]{b, a};
        }
        return new PointF[]{a, b};
    }

    /**
     * Orders by ascending y. On equal y the point with larger x comes first, and equal points keep
     * argument order.
     */
    public static PointF[] sortByY(PointF a, PointF b) {
        if (a.getY() < b.getY()) {
            return new PointF[]{a, b};
        }
        if (a.getY() > b.getY()) {
            return new PointF[]{b, a};
        }
        if (a.getX() < b.getX()) {
            return new PointF[]{b, a};
        }
        return new PointF[]{a, b};
    }

    /**
     * Works in float, so a coordinate difference above about 1.8e19 squares to infinity.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float distance(PointF a, PointF b) {
        return distance(
                a.getX(), a.getY(),
                b.getX(), b.getY());
    }


    /**
     * values holds interleaved x,y pairs. i is the index of the first x and n the number of
     * floats, an even count. Each pair is measured against the one before it, so n=2 gives 0. For
     * example, {0,0, 3,4, 3,0} with i=0 and n=6 gives 5 + 4 = 9. The assert is checked only when
     * assertions are enabled.
     */
    public static float polylineLength(float[] values, int i, int n) {
        assert n % 2 == 0 && values.length >= i + n : "";
        float result = 0.0F;
        for (int j = i + 2; j < i + n; j += 2) {
            result += distance(
                    values[j], values[j + 1],
                    values[j - 2], values[j - 1]);
        }
        return result;
    }

    /**
     * sp is the index of the first point and len the number of points. The whole array is
     * flattened to x,y pairs, and both indices are doubled for the float overload.
     */
    public static float polylineLength(PointF[] a, int sp, int len) {
        float[] coords = new float[a.length * 2];
        for (int i = 0; i < a.length; i++) {
            coords[i * 2] = a[i].getX();
            coords[i * 2 + 1] = a[i].getY();
        }
        return polylineLength(coords, sp * 2, len * 2);
    }

    /**
     * Returns the direction of b seen from a, in (-PI, PI], and 0 for coincident points. atan
     * alone covers only (-PI/2, PI/2), so a negative dx shifts the result by PI into the left
     * half-plane. For example, a=(0,0) and b=(-1,-1) give atan(1)=PI/4, minus PI, which is -3PI/4.
     */
    public static double angle(PointF a, PointF b) {
        float x1 = a.getX();
        float y1 = a.getY();
        float x2 = b.getX();
        float y2 = b.getY();
        double dx = x2 - x1;
        double dy = y2 - y1;
        if (dx == 0 && dy == 0) {
            return 0;
        }
        if (dx == 0 && dy != 0) {
            if (y1 > y2) {
                return -Math.PI / 2.0;
            } else {
                return Math.PI / 2.0;
            }
        }
        if (dx != 0 && dy == 0) {
            if (x1 > x2) {
                return Math.PI;
            } else {
                return 0;
            }
        }
        double angle = Math.atan(dy / dx);
        if (dx < 0 && dy < 0) {
            angle -= Math.PI;
        }
        if (dx < 0 && dy >= 0) {
            angle += Math.PI;
        }
        return angle;
    }

    /**
     * Returns the undirected angle of line ab, in (-PI/2, PI/2]. Sorting by x first makes dx
     * non-negative, so swapping a and b gives the same value. A vertical pair is sorted with the
     * lower y first, so it always yields PI/2.
     */
    private static double segmentAngle(PointF a, PointF b) {
        PointF[] sort = sortByX(a, b);
        float x1 = sort[0].getX();
        float y1 = sort[0].getY();
        float x2 = sort[1].getX();
        float y2 = sort[1].getY();
        float dx = x2 - x1;
        float dy = y2 - y1;
        if (dx == 0 && dy == 0) {
            return 0;
        }
        if (dx == 0 && dy != 0) {
            if (y1 > y2) {
                return -Math.PI / 2.0;
            } else {
                return Math.PI / 2.0;
            }
        }
        if (dx != 0 && dy == 0) {
            return 0;
        }
        return Math.atan(dy / dx);
    }

    /**
     * function to get the fourth vertex of a parallelogram;
     * the three given vertices are sorted first
     */
    public static PointF[] completeParallelogram(PointF a, PointF b, PointF c) {
        // sort 3 vertices
        PointF[] horzSort = GeometryUtils.sortByX(a, b);
        // the leftmost point
        PointF[] hSort = GeometryUtils.sortByX(horzSort[0], c);
        // r[0] is the leftmost of the three points. The other two go to r[1] and r[2] in ascending
        // y. For example, a=(0,0), b=(2,0), c=(1,1) give r[1]=(2,0) and r[2]=(1,1), and then
        // r[3]=(0,0)+(-1,1)=(-1,1).
        PointF[] r = new PointF[]{hSort[0], null, null, null};
        PointF[] vSort = GeometryUtils.sortByY(horzSort[1], hSort[1]);
        r[1] = vSort[0];
        r[2] = vSort[1];

        // the fourth vertex is r[0] moved by the vector from r[1] to r[2]
        float dx = r[2].getX() - r[1].getX();
        float dy = r[2].getY() - r[1].getY();
        r[3] = new PointF(
                r[0].getX() + dx,
                r[0].getY() + dy);

        return r;
    }

    /**
     * function to get the fourth vertex of a parallelogram
     * in this function order parameters as: top-left, bottom-left, bottom-right
     */
    public static PointF[] fourthVertex(PointF a, PointF b, PointF c) {
        // consider the parameters as they are in the order
        PointF[] hSort = new PointF[]{a, b, c, null};
        // The fourth vertex is a + (c - b), so a, b, c, d run around the parallelogram. For
        // example, a=(0,1), b=(0,0), c=(2,0) give (2,1).
        float dx = hSort[2].getX() - hSort[1].getX();
        float dy = hSort[2].getY() - hSort[1].getY();
        hSort[3] = new PointF(
                hSort[0].getX() + dx,
                hSort[0].getY() + dy);
        return hSort;
    }

    /**
     * function to get the fourth vertex of a parallelogram
     * in this function order parameters as: bottom-left, bottom-right, top-left
     */
    public static PointF[] fourthVertexSwapped(PointF a, PointF b, PointF c) {
        // The fourth vertex is c + (b - a), opposite a. For example, a=(0,0), b=(2,0), c=(0,1)
        // give (2,1), so the result is {a, b, (2,1), c}.
        PointF[] hSort = new PointF[]{c, a, b, null};
        float dx = hSort[2].getX() - hSort[1].getX();
        float dy = hSort[2].getY() - hSort[1].getY();
        hSort[3] = new PointF(
                hSort[0].getX() + dx,
                hSort[0].getY() + dy);
        // order values to the form: top-left, bottom-left, bottom-right, top-right
        return new PointF[]{a, b, hSort[3], c};
    }

    /**
     * Function calculates missing vertex of a parallelogram.
     *
     * @param simple true to sort the given vertices first,
     *               false to take them in the order top-left, bottom-left, bottom-right.
     */
    public static PointF[] completeParallelogram(PointF a, PointF b, PointF c, boolean simple) {
        if (simple) {
            return completeParallelogram(a, b, c);
        }
        return fourthVertex(a, b, c);
    }

    /**
     * result[0] is the leftmost point, with lower y on ties. result[1] is the point with smallest
     * y among the other three. Of the last two points, the one with larger x goes to result[2] and
     * the other to result[3].
     */
    public static PointF[] orderedQuad(PointF a, PointF b, PointF c, PointF d) {
        // find the leftmost point
        PointF[] sort1 = sortByX(a, b);
        PointF[] sort2 = sortByX(c, d);
        PointF[] sort3 = sortByX(sort1[0], sort2[0]);
        PointF ltp = sort3[0]; // left-top
        PointF[] result = new PointF[]{ltp, null, null, null};
        // This is a reference comparison. It is true when the leftmost point came from the c,d
        // pair, leaving sort1's two points and sort2[1] to place.
        if (sort1[0] != result[0]) {
            PointF[] sort4 = sortByY(sort1[0], sort1[1]);
            PointF[] sort5 = sortByY(sort4[0], sort2[1]);
            result[1] = sort5[0];
            PointF[] sort6 = sortByX(sort4[1], sort5[1]);
            result[2] = sort6[1];
            result[3] = sort6[0];
        } else {
            PointF[] sort7 = sortByY(sort2[0], sort2[1]);
            PointF[] sort8 = sortByY(sort7[0], sort1[1]);
            result[1] = sort8[0];
            PointF[] sort9 = sortByX(sort8[1], sort7[1]);
            result[2] = sort9[1];
            result[3] = sort9[0];
        }
        return result;
    }

    /**
     * Treats a, b, c, d as consecutive corners of a closed polygon and walks it. result[0] is the
     * leftmost corner and result[1] is its neighbour with smaller y. result[2] is result[1]'s
     * other neighbour, and result[3] is the corner left over. For example, a=(0,0), b=(2,-1),
     * c=(3,1), d=(1,2): a's neighbours are d and b, b has the smaller y, and b's other neighbour
     * is c, giving a, b, c, d.
     */
    public static PointF[] orderQuad(PointF a, PointF b, PointF c, PointF d) {
        List<PointF> remaining = new LinkedList<PointF>();
        remaining.add(a);
        remaining.add(b);
        remaining.add(c);
        remaining.add(d);

        List<PointF> vertices = new ArrayList<PointF>();
        vertices.add(a);
        vertices.add(b);
        vertices.add(c);
        vertices.add(d);

        // find the leftmost point
        PointF[] sort1 = sortByX(a, b);
        PointF[] sort2 = sortByX(c, d);
        PointF[] sort3 = sortByX(sort1[0], sort2[0]);
        PointF ltp = sort3[0]; // left-top
        PointF[] result = new PointF[]{ltp, null, null, null};

        PointF firstPoint = result[0];

        // remaining still holds all four points in argument order here, so its indices match those
        // of vertices. The wrap at 0 and 3 yields the cyclic neighbours.
        int firstPointIndex = remaining.indexOf(firstPoint);
        PointF sortPrev = vertices.get(firstPointIndex == 0 ? 3 : firstPointIndex - 1);
        PointF sortNext = remaining.get(firstPointIndex == 3 ? 0 : firstPointIndex + 1);

        PointF[] vertexSort = sortByY(sortPrev, sortNext);
        PointF ltpVertex = vertexSort[0];

        result[1] = ltpVertex;
        remaining.remove(result[0]);
        remaining.remove(result[1]);

        // take a neighbour of result[1] that is not result[0]
        int rbpIndex = vertices.indexOf(ltpVertex);
        PointF rbpCandidate = vertices.get(rbpIndex == 0 ? 3 : rbpIndex - 1);
        // Neighbours are compared by reference. When the preceding corner is result[0], the
        // following one is taken instead.
        if (firstPoint != rbpCandidate) {
            result[2] = rbpCandidate;
        } else {
            rbpCandidate = vertices.get(rbpIndex == 3 ? 0 : rbpIndex + 1);
            if (firstPoint != rbpCandidate) {
                result[2] = rbpCandidate;
            }
        }

        remaining.remove(result[2]);
        result[3] = remaining.get(0); // it is the last left in the list

        return result;
    }

    /**
     * Intersects the infinite lines ab and cd, computed relative to a. It returns null when the
     * two slopes compare equal or both lines are vertical. For example, a=(0,0), b=(2,2),
     * c=(0,2), d=(2,0) give (1,1).
     */
    public static PointF lineIntersection(PointF a, PointF b, PointF c, PointF d) {
        float x0 = a.getX();
        float y0 = a.getY();
        // All points are shifted so a is the origin, and the shift is undone at the end. Line ab
        // then satisfies y = d_slope * x, and line cd satisfies y = e_slope * x + intercept.
        float ax = b.getX() - x0;
        float ay = b.getY() - y0;
        float bx = c.getX() - x0;
        float by = c.getY() - y0;
        float cx = d.getX() - x0;
        float cy = d.getY() - y0;
        float dx = ax;
        float dy = ay;
        float ex = cx - bx;
        float ey = cy - by;
        // A vertical direction gives an infinite slope, and a zero-length one gives NaN.
        float d_slope = ay / ax;
        float e_slope = ey / ex;

        if (d_slope == e_slope || (Float.isInfinite(d_slope) && Float.isInfinite(e_slope))) {
            // parallel lines have no single intersection
            return null;
        }

        float x = cx;
        float y = cy;

        // When cd is vertical, the crossing lies on ab at x = cx.
        if (ex == 0 && dx != 0) {
            x = cx;
            y = d_slope * cx;
        } else {
            if (ex == 0 && dx == 0) {
                x = bx;
                y = by;
            }
        }

        float intercept = cy - e_slope * cx;
        // Solving d_slope*x = e_slope*x + intercept gives y below. When ab is vertical, d_slope is
        // infinite, so this yields y = intercept and x = 0.
        if (ex != 0) {
            if (d_slope != 0) {
                y = intercept / (1 - e_slope / d_slope);
                x = y / d_slope;
            } else {
                // With ab horizontal, y comes out 0 because the expression multiplies by d_slope,
                // and x is where cd crosses y = 0.
                if (e_slope != 0) {
                    y = -1.0f * intercept * d_slope / e_slope / (1 - d_slope / e_slope);
                    x = (y - intercept) / e_slope;
                }
            }
        }

        return new PointF(
                x + x0,
                y + y0);
    }

}
