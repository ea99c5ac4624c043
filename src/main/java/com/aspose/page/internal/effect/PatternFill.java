/*
 * Builds a two-colour hatch brush from an integer preset and two paints, each resolved against the
 * render context's getContext() and getSource(). layout and measure share the private resolve
 * helpers, so the background colour and the measured colour come from the same paint. Every method
 * reaches the paints through the getters, which create a default HexPaint on first access, so no
 * step works on a null paint. copy carries the preset over unchanged and passes each paint through
 * its own copy().
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.HatchBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.paint.HexPaint;
import com.aspose.page.internal.paint.Paint2;

public class PatternFill extends FillBase {
    private Paint2 firstPaint;
    private int preset;
    private Paint2 secondPaint;

    @Override
    public AbstractBrush layout(RenderContext context) {
        // HatchBrush receives the preset, then secondPaint's colour, then firstPaint's colour.
        Color2 background = resolveBackground(context);
        Color2 foreground = resolveForeground(context);
        return new HatchBrush(getPreset(), background, foreground);
    }

    private Color2 resolveBackground(RenderContext context) {
        // Resolves secondPaint, so measure() reports secondPaint's colour.
        return getSecondPaint().resolveColor(context.getContext(), context.getSource());
    }

    private Color2 resolveForeground(RenderContext context) {
        // Resolves firstPaint.
        return getFirstPaint().resolveColor(context.getContext(), context.getSource());
    }

    @Override
    public void applyPaint(Paint2 paint) {
        // Paint is applied to secondPaint first, then to firstPaint.
        getSecondPaint().applyPaint(paint);
        getFirstPaint().applyPaint(paint);
    }

    @Override
    public FillBase copy() {
        PatternFill result = new PatternFill();
        result.setPreset(getPreset());
        // The getters run before copy(), so an unset paint is first given its default HexPaint and
        // the new fill never holds a null paint.
        result.setFirstPaint(getFirstPaint().copy());
        result.setSecondPaint(getSecondPaint().copy());
        return result;
    }

    @Override
    public Color2 measure(RenderContext context) {
        return resolveBackground(context);
    }

    public int getPreset() {
        return preset;
    }

    /**
     * The preset is stored without a range check and reaches HatchBrush unchanged in layout.
     */
    public void setPreset(int value) {
        preset = value;
    }

    public Paint2 getFirstPaint() {
        // Lazily defaults to HexPaint. getSecondPaint follows the same rule.
        if (firstPaint == null) {
            firstPaint = new HexPaint();
        }
        return firstPaint;
    }

    /**
     * Storing null is allowed; the next getFirstPaint call replaces it with a new HexPaint.
     */
    public void setFirstPaint(Paint2 value) {
        firstPaint = value;
    }

    public Paint2 getSecondPaint() {
        if (secondPaint == null) {
            secondPaint = new HexPaint();
        }
        return secondPaint;
    }

    public void setSecondPaint(Paint2 value) {
        secondPaint = value;
    }
}
