package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.units.Pen;

/**
 LineEnd used for head ends
 */
public class HeadLineEnd extends LineEndBase {

    @Override
    public void applyTo(Pen pen) {
        // Puts the computed end length into the pen's start cap, replacing what LineFormat set
        // earlier.
        pen.setStartCap(computeLength());
    }

    @Override
    public LineEndBase copy() {
        HeadLineEnd end = new HeadLineEnd();
        copyTo(end);
        return end;
    }
}
