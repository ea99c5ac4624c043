/*
 * Base for tone curves: subclasses supply evaluate and isIdentity, and invert finds an input whose
 * evaluated value matches a target by halving the range from 0 to 1. The table field holds sampled
 * values for subclasses to use.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.MathUtil;

abstract class ToneCurve extends TagData
{
    public abstract float evaluate(float value);
    
    /**
     * Default does nothing; subclasses may override.
     */
    public void reset()
    {
        // Nothing to do here.
    }
    
    /**
    * Inverts tone curves using bissection method.
    * @param value Source value.
    * @returns The inverted value.
    */
    public float invert(float value)
    {
        // Inversion assumes evaluate rises across 0 to 1; targets at or below evaluate(0) give 0
        // and at or above evaluate(1) give 1.
        return bisect(value, 0, evaluate(0), 1, evaluate(1));
    }
    
    public abstract boolean isIdentity();
    
    private float bisect(float y, float left, float y0, float right, float y1)
    {
        if (y <= y0)
        {
            return left;
        }
        if (y >= y1)
        {
            return right;
        }
        // Stops once the range is at most 0.00001, which takes 17 halvings of the unit range, and
        // returns the end whose value is closer to y.
        if (right - left <= 1e-05)
        {
            if (MathUtil.abs(y - y0) < MathUtil.abs(y1 - y))
                return left;
            else
                return right;
        }
        // For evaluate(x) = x*x and y = 0.25, the first midpoint 0.5 gives yM = 0.25, so the
        // search keeps 0 to 0.5 and the next call returns 0.5 at once because y reaches that upper
        // end.
        float middle = (left + right) / 2;
        float yM = evaluate(middle);
        if (y <= yM)
        {
            return bisect(y, left, y0, middle, yM);
        }
        else
        {
            return bisect(y, middle, yM, right, y1);
        }
    }
    
    /// Table containing the values for further interpolation.
    protected float[] table = null;
    
    public float[] getTable()
    {
        return table;
    }
    
    public void setTable(float[] value)
    {
        table = value;
    }
}
