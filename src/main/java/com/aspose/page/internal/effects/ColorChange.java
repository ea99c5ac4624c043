package com.aspose.page.internal.effects;

import com.aspose.page.internal.paint.Paint2;

/**
 * EffectApplier turns both paints into two gradient stops and calls into each one, so both must be
 * set by then. It does not read the reversed flag.
 */
public class ColorChange implements EffectParam {

    private Paint2 startPaint;
    private Paint2 endPaint;
    private boolean reversed;

    public Paint2 getStartPaint() {
        return startPaint;
    }

    public void setStartPaint(Paint2 startPaint) {
        this.startPaint = startPaint;
    }

    public Paint2 getEndPaint() {
        return endPaint;
    }

    public void setEndPaint(Paint2 endPaint) {
        this.endPaint = endPaint;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}
