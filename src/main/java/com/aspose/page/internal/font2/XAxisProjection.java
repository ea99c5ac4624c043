/*
 * Projects a point onto the x axis by returning x, and applies a delta to x alone, marking only
 * touchedX.
 */
package com.aspose.page.internal.font2;

class XAxisProjection extends ProjectionBase
{
    @Override
    public double project(double x, double y)
    {
        return x;
    }

    @Override
    public void applyDelta(GlyphOutline buffer, int index, double delta)
    {
        buffer.x[index] += delta;
        buffer.touchedX[index] = true;
    }
}
