package com.aspose.page.internal.effects;

import com.aspose.page.internal.paint.Paint2;

/**
 * EffectApplier turns both paints into two gradient stops and calls into each one, so both must be
 * set by then. It does not read the useAlpha flag.
 */
public class ColorChange implements EffectParam {

    private Paint2 fromPaint;
    private Paint2 toPaint;
    private boolean useAlpha;

    public Paint2 getFromPaint() {
        return fromPaint;
    }

    public void setFromPaint(Paint2 fromPaint) {
        this.fromPaint = fromPaint;
    }

    public Paint2 getToPaint() {
        return toPaint;
    }

    public void setToPaint(Paint2 toPaint) {
        this.toPaint = toPaint;
    }

    public boolean isUseAlpha() {
        return useAlpha;
    }

    public void setUseAlpha(boolean useAlpha) {
        this.useAlpha = useAlpha;
    }
}
