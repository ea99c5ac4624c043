/*
 * Computes axis-aligned bounding rectangles for transformed boxes. Each box contributes its four
 * corners to a point array, and those corners are moved through the box's own flip-and-rotation
 * matrix. The smallest and largest coordinates of all corners then give the rectangle. getBounds
 * handles a single box, while getBoundsOfList stores four corners per render node in one shared
 * array.
 */
package com.aspose.page.internal.geometry;

import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.render4.RenderNode;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.units.AffineMatrix;

public class BoundsCalculator implements BoundsProvider {

    /**
     * An empty list returns a default-constructed rectangle at once instead of building a
     * zero-length point array.
     */
    public PdfRectangle getBoundsOfList(IndexedList<RenderNode> shapes)
    {
        if (shapes.size() == 0) return new PdfRectangle();
        PointF[] pts = collectCorners(shapes);
        return boundsOfPoints(pts);
    }

    @Override
    public PdfRectangle getBounds(TransformBox tr) {
        PointF[] pts = (PointF[]) SystemArray.unbox(SystemArray.createInstance(CastHelper.typeOf(PointF.class), 4)); // points container
        fillCorners(pts, 0, tr);
        return boundsOfPoints(pts);
    }

    /**
     * Writes the corners in the order top-left, top-right, bottom-right, bottom-left into
     * pts[offset] through pts[offset+3]. It then transforms only those four slots in place, so the
     * caller must supply an array with room for them.
     */
    private static void fillCorners(PointF[] pts, int offset, TransformBox m)
    {
        pts[offset + 0] = new PointF((float)m.getX(), (float) m.getY());
        pts[offset + 1] = new PointF((float) (m.getX() + m.getWidth()), (float) m.getY());
        pts[offset + 2] = new PointF((float) (m.getX() + m.getWidth()), (float) (m.getY() + m.getHeight()));
        pts[offset + 3] = new PointF((float) m.getX(), (float) (m.getY() + m.getHeight()));

        AffineMatrix mat = m.buildMatrix();
        mat.transformPoints(pts, offset, 4);
    }

    private static PointF[] collectCorners(IndexedList<RenderNode> shapes) {
        // The array has four slots per node, so node i owns indices 4*i through 4*i+3 and no node
        // overwrites another's corners.
        PointF[] pts = (PointF[]) SystemArray.unbox(SystemArray.createInstance(CastHelper.typeOf(PointF.class), shapes.size() * 4));

        for (int i = 0; i < shapes.size(); i++) {
            RenderNode rn = shapes.getItem(i);
            TransformBox tr = rn.getState();
            fillCorners(pts, i * 4, tr);
        }
        return pts;
    }

    private static PdfRectangle boundsOfPoints(PointF[] pts)
    {
        if (pts.length == 0) return new PdfRectangle();

        // Seeding all four extremes from the first point makes a single point give a zero-size
        // rectangle. For example, an unrotated box at (10, 20) sized 30x40 yields corners (10,20),
        // (40,20), (40,60) and (10,60), and the rectangle (10, 20, 30, 40).
        float minX = pts[0].getX();
        float maxX = pts[0].getX();
        float minY = pts[0].getY();
        float maxY = pts[0].getY();

        for (int i = 0; i < pts.length; i++)
        {
            PointF pt = pts[i].copy();
            // The else branch is sound: a value below the current minimum cannot also exceed the
            // maximum, because both started from the same point.
            if (pt.getX() < minX) minX = pt.getX();
            else if (pt.getX() > maxX) maxX = pt.getX();
            if (pt.getY() < minY) minY = pt.getY();
            else if (pt.getY() > maxY) maxY = pt.getY();
        }
        // Width and height are extents of max minus min, so they are never negative.
        return new PdfRectangle(minX, minY, maxX - minX, maxY - minY);
    }
}
