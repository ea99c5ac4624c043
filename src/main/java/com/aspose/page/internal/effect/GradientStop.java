/*
 * Holds one gradient color stop, a paint and a position, and turns it into a ColorStop. The paint
 * is resolved through the given color context and filter. GradientFill uses render for the inner
 * stops and renderScaled for the padded edge stops.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.colorspace.ColorContext;
import com.aspose.page.internal.filter2.ColorFilter;
import com.aspose.page.internal.paint.HexPaint;
import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.util.Length;

public class GradientStop {
    private Paint2 source;
    /**
     * Position along the gradient; starts as a fresh Length and is read as a double then cast to
     * float.
     */
    private Length amount = new Length();

    public GradientStop copy() {
        GradientStop stage = new GradientStop();
        // The source paint is duplicated through its own copy, while the amount is assigned by
        // reference.
        stage.setSource(getSource().copy());
        stage.setAmount(getAmount());
        return stage;
    }

    public ColorStop render(ColorContext context, ColorFilter filter) {
        // The offset is the amount narrowed to float. No clamping to 0..1 is done here.
        return new ColorStop(getSource().resolveColor(context, filter), (float) getAmount().getValue());
    }

    /**
     * Ignores this stage's own amount and uses the given position. GradientFill passes 0 and 1 here
     * for padded edge stops.
     */
    public ColorStop renderScaled(float scale, ColorContext context, ColorFilter filter) {
        return new ColorStop(getSource().resolveColor(context, filter), scale);
    }

    public Paint2 getSource() {
        // Created lazily, so a stage with no paint set still renders with a default HexPaint.
        if (source == null) {
            source = new HexPaint();
        }
        return source;
    }

    public void setSource(Paint2 source) {
        this.source = source;
    }

    public Length getAmount() {
        return amount;
    }

    public void setAmount(Length amount) {
        this.amount = amount;
    }
}
