package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.MathUtil;

/**
 * A TrueType freedom or projection vector. project(x, y) sets it to the unit vector of (x, y);
 * getX() and getY() give its components, as GPV pushes them.
 */
class Vector2D
{
    private double x = 1.0;
    private double y = 0.0;

    public void project(double x, double y)
    {
        double norm = MathUtil.sqrt(x * x + y * y);
        this.x = norm != 0.0 ? x / norm : x;
        this.y = norm != 0.0 ? y / norm : y;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }
}
