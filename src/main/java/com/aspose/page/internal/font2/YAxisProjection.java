package com.aspose.page.internal.font2;

/**
 * Measures along the y axis only; deltas touch y and mark only y as touched.
 */
class YAxisProjection extends ProjectionBase
{
    @Override
    public double project(double x, double y)
    {
        return y;
    }

    @Override
    public void applyDelta(GlyphOutline buffer, int index, double delta)
    {
        buffer.y[index] += delta;
        buffer.touchedY[index] = true;
    }
}
