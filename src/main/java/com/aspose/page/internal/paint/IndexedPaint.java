/*
 * Looks up another paint by index from the resolver and resolves it, so the colour depends on
 * which resolver is passed in.
 */
package com.aspose.page.internal.paint;

import com.aspose.page.internal.colors.ColorResolver;
import com.aspose.page.internal.units.Color2;

public class IndexedPaint extends AbstractPaint {
    private int index;

    @Override
    protected Color2 resolveColor(ColorResolver resolver) {
        Paint2 paint = resolver.getPaint(getIndex());
        // This passes a null filter, so only the looked-up paint's own effects apply at that
        // point. This paint's effects follow in AbstractPaint.
        return paint.resolveColor(resolver, null);
    }

    @Override
    public Paint2 copy() {
        IndexedPaint paint = new IndexedPaint();
        paint.setIndex(getIndex());
        copyInto(paint);

        return paint;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }
}
