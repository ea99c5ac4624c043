package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.units.Pen;

/**
 LineEnd used for tail ends
 */
public class TailLineEnd extends LineEndBase {

    /**
     * Puts the computed end length into the pen's end cap.
     */
    @Override
    public void applyTo(Pen pen) {
        pen.setEndCap(computeLength());
    }

    @Override
    public LineEndBase copy() {
        TailLineEnd end = new TailLineEnd();
        copyTo(end);
        return end;
    }
}
