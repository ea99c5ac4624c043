/*
 * Takes its colour from another paint, set through applyPaint or setInner, and resolves to
 * Color2.EMPTY when none is set. Its own effects then run on the inner paint's result.
 */
package com.aspose.page.internal.paint;

import com.aspose.page.internal.colors.ColorResolver;
import com.aspose.page.internal.units.Color2;

public class DelegatingPaint extends AbstractPaint {
    private Paint2 inner;

    @Override
    protected Color2 resolveColor(ColorResolver resolver) {
        if (getInner() != null) {
            // A null filter means the inner paint applies only its own effects; this paint's
            // effects follow in AbstractPaint.
            return getInner().resolveColor(resolver, null);
        }
        return Color2.EMPTY;
    }

    @Override
    public Paint2 copy() {
        DelegatingPaint paint = new DelegatingPaint();

        // The inner paint is deep-copied, so changing the copy's inner paint leaves this one
        // untouched.
        if (getInner() != null) {
            paint.setInner(getInner().copy());
        }

        copyInto(paint);

        return paint;
    }

    @Override
    public void applyPaint(Paint2 paint) {
        setInner(paint);
    }

    public Paint2 getInner() {
        return inner;
    }

    public void setInner(Paint2 value) {
        inner = value;
    }
}
