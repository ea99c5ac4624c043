/*
 * Projects points onto the direction of a given vector and moves points along that vector.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.MathUtil;

class VectorProjection extends ProjectionBase
{
    private Vector2D vector;
    private double length;

    public VectorProjection(Vector2D value)
    {
        vector = value;
        // The length is computed once here; a zero vector makes it 0, so project then returns NaN
        // for finite points.
        length = MathUtil.sqrt(vector.getX() * vector.getX() + vector.getY() * vector.getY());
    }

    @Override
    public double project(double x, double y)
    {
        return (x * vector.getX() + y * vector.getY()) / length;
    }

    @Override
    public void applyDelta(GlyphOutline buffer, int index, double delta)
    {
        // The move is the vector times delta, not its unit direction, e.g. vector (3, 4) with
        // delta 1 shifts the point by (3, 4), a distance of 5.
        double ux = vector.getX() * delta;
        double uy = vector.getY() * delta;
        buffer.x[index] += ux;
        buffer.y[index] += uy;
        buffer.touchedX[index] = true;
        buffer.touchedY[index] = true;
    }
}
