/*
 * Walks the path of a java.awt Shape segment by segment and forwards each segment to a
 * PathConsumer. Along the way it tracks the current point, the first point of the latest subpath
 * and the last segment type. walkShape passes the walker itself as the consumer, so subclasses
 * receive their own moveTo, lineTo, quadTo, curveTo and closePath calls. The consumer is reset
 * after the walk, and the result tells whether the shape uses the even-odd winding rule rather
 * than non-zero.
 */
package com.aspose.page.internal.graphics2;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.io.IOException;

public abstract class ShapeWalker implements PathConsumer
{
    protected double currentX; // x-coord of the last point in the path.
    protected double currentY; // y-coord of the last point in the path.
    /**
     * Holds a PathIterator segment code, 0 to 4.
     */
    protected int lastSegment; // Last segment type of the path.
    private boolean closed = false;

    protected ShapeWalker()
    {
        this.currentX = 0.0;
        this.currentY = 0.0;
    }

    @Override
    public void reset() throws IOException
    { // Resets the current point.
        // lastSegment is left unchanged.
        this.currentX = 0.0;
        this.currentY = 0.0;
    }

    @Override
    public boolean walkShape(Shape shape) throws IOException
    {
        return walkPath(this, shape);
    }

    public boolean walkPath(PathConsumer consumer, Shape shape) throws IOException {
        // A null transform yields the path's own coordinates, and six slots are enough for a
        // cubic's three points.
        PathIterator pi = shape.getPathIterator(null);
        double[] coords = new double[6];
        double firstX = 0.0;
        double firstY = 0.0;
        int segtype;
        while (!pi.isDone()){
            segtype = pi.currentSegment(coords);
            // Codes 0 to 4 are PathIterator's SEG_MOVETO, SEG_LINETO, SEG_QUADTO, SEG_CUBICTO and
            // SEG_CLOSE.
            switch (segtype) {
                case 0:
                    consumer.moveTo(coords[0], coords[1]);
                    firstX = coords[0];
                    firstY = coords[1];
                    currentX = firstX;
                    currentY = firstY;
                    lastSegment = segtype;
                    break;
                case 1:
                    consumer.lineTo(coords[0], coords[1]);
                    currentX = coords[0];
                    currentY = coords[1];
                    lastSegment = segtype;
                    break;
                case 2:
                    consumer.quadTo(coords[0], coords[1], coords[2], coords[3]);
                    currentX = coords[2];
                    currentY = coords[3];
                    lastSegment = segtype;
                    break;
                // The consumer is called before currentX and currentY move, so during the call
                // they still hold the segment's start, which curve handlers read as the curve's
                // first point.
                case 3:
                    consumer.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    currentX = coords[4];
                    currentY = coords[5];
                    lastSegment = segtype;
                    break;
                case 4:
                    consumer.closePath();
                    // Closing moves the current point back to the latest moveTo point, which is
                    // (0, 0) if no moveTo has come yet.
                    currentX = firstX;
                    currentY = firstY;
                    lastSegment = segtype;
                    closed = true;
            }
            pi.next();
        }
        // The consumer is reset once after the whole path, not once per subpath.
        consumer.reset();
        return pi.getWindingRule() == PathIterator.WIND_EVEN_ODD;
    }
    public static boolean isEvenOdd(Shape p)
    {
        // Reads the winding rule without walking any segment.
        return p.getPathIterator(null).getWindingRule() == PathIterator.WIND_EVEN_ODD;
    }
}
