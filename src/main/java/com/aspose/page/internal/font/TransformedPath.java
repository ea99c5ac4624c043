package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.collections.Enumerable;
import com.aspose.page.internal.collections.Enumerator;
import com.aspose.page.internal.collections.ObjectList;

import java.util.Iterator;

/**
 * Defines a transformed glyph path.
 */
public class TransformedPath
    implements Enumerable<ContourPoint>
{
    /**
     * Points store transformed deltas and absolute pen positions in twentieths, in insertion
     * order.
     */
    private final ObjectList<ContourPoint> points;
    private final float scale;
    /**
     * The matrix starts as identity, so points are only scaled until setMatrix is called.
     */
    private float matrixA = 1;
    private float matrixB = 0;
    private float matrixC = 0;
    private float matrixD = 1;
    private int penX;
    private int penY;

    /**
     * Initializes a new instance of the <see cref="TransformedPath"/> class.
     */
    public TransformedPath()
    {
        this(1);
    }

    /**
     * Initializes a new instance of the <see cref="TransformedPath"/> class.
     * 
     * @param scale The scale.
     */
    public TransformedPath(float scale)
    {
        points = new ObjectList<ContourPoint>();
        this.scale = scale;
    }

    /**
     * Gets the <see cref="ContourPoint"/> at the specified index.
     * 
     * @return The <see cref="ContourPoint"/>, or null if the index is out of range.
     */
    public ContourPoint pointAt(int i)
    {
        // Out-of-range indexes give null, so lastPoint on an empty path yields null rather than
        // throwing.
        return i >= 0 && i < points.size() ? points.get(i) : null;
    }

    /**
     * Adds a point to the path.
     * 
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     * @param isOnCurve if set to <c>true</c> is on curve.
     * @param isEndOfContour if set to <c>true</c> is end of contour.
     */
    public void addPoint(int x, int y, boolean isOnCurve, boolean isEndOfContour)
    {
        // Input is scaled first, then put through the 2x2 matrix. With scale 2 and identity
        // matrix, point (3, 4) passes 6 and 8 to toTwentieths.
        int x2 = UnitConverter.toTwentieths(x * scale * matrixA + y * scale * matrixB);
        int y2 = UnitConverter.toTwentieths(x * scale * matrixC + y * scale * matrixD);

        // x2 and y2 are relative moves; the pen accumulates them into an absolute position.
        penX += x2;
        penY += y2;

        ContourPoint point = new ContourPoint(x2, y2, penX, penY, isOnCurve, isEndOfContour);

        // A second consecutive end-of-contour point is not stored, but the pen has already moved
        // by its delta.
        if(lastPoint() != null && lastPoint().isEndOfContour() && point.isEndOfContour())
          return;

        points.add(point);
    }

    void setPen(int x, int y)
    {
        // The pen origin is scaled but not passed through the matrix.
        penX = UnitConverter.toTwentieths(x * this.scale);
        penY = UnitConverter.toTwentieths(y * this.scale);
    }

    void setMatrix(float a, float b, float c, float d)
    {
        this.matrixA = a;
        this.matrixB = b;
        this.matrixC = c;
        this.matrixD = d;
    }

    /**
     * Gets the size of the path.
     * 
     * @return The size.
     */
    public int size() {
        return points.size();
    }

    private ContourPoint lastPoint()
    {
        return pointAt(points.size() - 1);
    }

    /**
     * Returns an enumerator for a collection.
     * 
     * @return An enumerator that can be used to iterate through the collection.
     */
    @Override
    public Enumerator<ContourPoint> getEnumerator()
    {
        return points.getEnumerator();
    }

    public Enumerator<ContourPoint> pointList() {
        return getEnumerator();
    }

    public Enumerator<ContourPoint> pointStream() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
