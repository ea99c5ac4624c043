/*
 * A mutable value type for the four edges of a box, which the layout elements copy rather than
 * share. copy, clone and Clone each return a new Margins with the same edges, and CloneTo writes
 * the edges into an existing one.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.structs.Struct;

public class Margins extends Struct
{
    public float top;
    public float left;
    public float right;
    public float bottom;

    public Margins() { }

    /**
     * The arguments run top, left, right, bottom, not the clockwise order top, right, bottom,
     * left.
     */
    public Margins(float top,
        float left,
        float right,
        float bottom)
    {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public static Margins empty()
    {
        return new Margins(0, 0, 0, 0);
    }

    public void copyTo(Margins target)
    {
        target.top = this.top;
        target.left = this.left;
        target.right = this.right;
        target.bottom = this.bottom;
    }

    public Margins copy()
    {
        Margins clone = new Margins();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean sameAs(Margins obj)
    {
        // Edges are compared with exact float equality, so values that differ only by rounding are
        // unequal.
        return
            (obj.top == this.top) &&
            (obj.left == this.left) &&
            (obj.right == this.right) &&
            (obj.bottom == this.bottom);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtils.referenceEquals(null, obj))
            return false;
        if (ObjectUtils.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof Margins))
            return false;
        return this.sameAs((Margins) obj);
    }

    public static boolean areEqual(Margins obj1, Margins obj2)
    {
        // obj1 must not be null, since equals is called on it.
        return obj1.equals(obj2);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dst) {
        this.copyTo((Margins) dst);
    }
}
