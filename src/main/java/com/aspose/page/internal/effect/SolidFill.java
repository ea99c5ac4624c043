package com.aspose.page.internal.effect;

import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.paint.HexPaint;
import com.aspose.page.internal.paint.Paint2;

/**
 * Fill with a single paint. layout() wraps the resolved colour in a SolidBrush.
 */
public class SolidFill extends FillBase {
    /**
     * If this is null, getPaint replaces it with a HexPaint on first read, so every method can use
     * it without a null check.
     */
    private Paint2 paint;

    public SolidFill() {
        super();
    }

    public SolidFill(Paint2 paint) {
        // The given paint is stored by reference, so applyPaint changes the same object the caller
        // passed in.
        this.paint = paint;
    }

    @Override
    public AbstractBrush layout(RenderContext context) {
        Color2 c = measure(context);
        return new SolidBrush(c);
    }

    @Override
    public void applyPaint(Paint2 paint) {
        getPaint().applyPaint(paint);
    }

    @Override
    public FillBase copy() {
        SolidFill result = new SolidFill();
        // Calls getPaint(), so copying a fill that has no paint first gives the source a HexPaint.
        result.setPaint(getPaint().copy());
        return result;
    }

    @Override
    public Color2 measure(RenderContext context) {
        // The colour depends on both the context's EffectResolver and its ColorFilter; the filter
        // is passed on as is, even when null.
        return getPaint().resolveColor(context.getContext(), context.getSource());
    }

    public Paint2 getPaint() {
        return paint == null
                ? paint = new HexPaint()
                : paint;
    }

    public void setPaint(Paint2 value) {
        paint = value;
    }
}
