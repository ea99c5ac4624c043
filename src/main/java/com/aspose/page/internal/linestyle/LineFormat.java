/*
 * Turns a line description into a Pen. buildFormat asks the context's factory for a parent
 * LineFormat and takes the fill and weight from this object, or from that parent when they are
 * unset. It then writes the compound stops, compound type, line cap, dash pattern and optional
 * head and tail ends onto the new pen. The int getters read fields whose names differ from the
 * getters: getDashStyle reads lineCap, getLineCap reads endArrow and getCompoundType reads
 * beginArrow.
 */
package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.effect.NoFill;
import com.aspose.page.internal.effect.FillBase;
import com.aspose.page.internal.effect.PaintConsumer;
import com.aspose.page.internal.effect.RenderContext;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;

/**
 The line format of an object
*/
public class LineFormat implements RenderableStyle, PaintConsumer {

    /**
     * Stop positions handed to Pen.setCompoundArray; each array rises from 0 to 1, and
     * applyCompoundArray picks one by the getDashStyle code.
     */
    private static final float[] STOPS_EVEN = {0f, 2f / 6f, 4f / 6f, 1f};
    private static final float[] STOPS_TWO = {0f, 1f};
    private static final float[] STOPS_LATE = {0f, 0.6f, 0.8f, 1f};
    private static final float[] STOPS_EARLY = {0f, 0.2f, 0.4f, 1f};
    private static final float[] STOPS_SIX = {0f, 1f / 6f, 2f / 6f, 4f / 6f, 5f / 6f, 1f};
    /**
     * The default 0 (DashStyle.SOLID) makes applyCompoundArray pick STOPS_TWO.
     */
    private int lineCap = 0;
    private int alignment = 0;
    /**
     * Backs getDashStyleOrDefault; while null, a PresetDashStyle is created on demand.
     */
    private DashStyleBase fillStyle;
    private FillBase fillColor;
    private HeadLineEnd headEnd;
    /**
     * The default 1 read through getCompoundType is DOUBLE_LINES; the default 0 of endArrow is
     * LineCap.SQUARE.
     */
    private int beginArrow = 1;
    private int endArrow = 0;
    private TailLineEnd tailEnd;
    /**
     * Zero counts as unset, and resolveWeight then takes the parent's weight.
     */
    private double weight;

    /** The line's position relative to the path: 0 centred, 1 inset. */
    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    @Override
    public com.aspose.page.internal.units.Pen buildFormat(RenderContext context) {
        // parent can be null; layoutFillColor and resolveWeight both check for that.
        LineFormat parent = CastHelper.cast(context.getFactory().create(context), LineFormat.class);
        AbstractBrush unit = layoutFillColor(context, parent);
        double lineWeight = resolveWeight(parent);
        Pen pen = new Pen(unit, (float) lineWeight);
        // Order matters. The line cap sets the start and end caps, and a head or tail end applied
        // later overwrites them.
        applyCompoundArray(pen);
        applyCompoundType(pen);
        applyLineCap(pen);
        // With no dash style set, this creates and keeps a PresetDashStyle at SOLID, which sets
        // pen dash style 0.
        getDashStyleOrDefault().applyTo(pen);
        if (getHeadEnd() != null) {
            getHeadEnd().applyTo(pen);
        }
        if (getTailEnd() != null) {
            getTailEnd().applyTo(pen);
        }
        return pen;
    }

    /**
     * FLAT, SQUARE and ROUND are accepted; any other value throws ArgumentOutOfRangeException.
     */
    private void applyLineCap(Pen pen) {
        // The LineCap codes are not passed through: FLAT 1 becomes pen cap 0, SQUARE 0 becomes 1,
        // and ROUND stays 2.
        switch (getLineCap()) {
            case LineCap.FLAT:
                pen.setLineCap(0);
                break;
            case LineCap.SQUARE:
                pen.setLineCap(1);
                break;
            case LineCap.ROUND:
                pen.setLineCap(2);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private AbstractBrush layoutFillColor(RenderContext context, LineFormat parent) {
        FillBase fill = getFillStyleOrDefault();
        // Fallback chain: own fill, then the parent's, then NoFill, so layout is never called
        // on null.
        if (fill == null && parent != null) {
            fill = parent.getFillStyleOrDefault();
        }
        if (fill == null) {
            fill = new NoFill();
        }
        return fill.layout(context);
    }

    /**
     * Example: own weight 0 with parent weight 1.5 gives 1.5; own weight 0.75 ignores the parent;
     * 0 with no parent stays 0.
     */
    private double resolveWeight(LineFormat parent) {
        double lineWeight = getWeight();
        if (lineWeight == 0 && parent != null) {
            lineWeight = parent.getWeight();
        }
        return lineWeight;
    }

    @Override
    public RenderableStyle copy() {
        LineFormat format = new LineFormat();
        // The fill is copied only when set, so a copy of an unfilled format also falls back to the
        // parent's fill or NoFill when rendered.
        if (getFillStyleOrDefault() != null) {
            format.setFillStyle(getFillStyleOrDefault().copy());
        }
        format.setWeight(getWeight());
        if (getTailEnd() != null) {
            format.setTailEnd((TailLineEnd) getTailEnd().copy());
        }
        if (getHeadEnd() != null) {
            format.setHeadEnd((HeadLineEnd) getHeadEnd().copy());
        }
        format.setLineCap(getLineCap());
        format.setAlignment(getAlignment());
        format.setCompoundType(getCompoundType());
        // The two setDashStyle overloads write different fields, so both calls are needed: the int
        // one sets lineCap, and the object one sets a copy of the dash style, which is created
        // first if none was set.
        format.setDashStyle(getDashStyle());
        format.setDashStyle(getDashStyleOrDefault().copy());
        return format;
    }

    /**
     * Only SINGLE_LINE, DOUBLE_LINES and THICK_THIN_DOUBLE_LINES have cases.
     * THIN_THICK_DOUBLE_LINES, THIN_THICK_THIN_TRIPLE_LINES and any other code throw
     * ArgumentOutOfRangeException. Each case sets compound type, dash cap and alignment together.
     */
    private void applyCompoundType(Pen pen) {
        switch (getCompoundType()) {
            case CompoundLineType.SINGLE_LINE:
                pen.setCompoundType(1);
                pen.setDashCap(1);
                pen.setAlignment(0);
                break;
            case CompoundLineType.DOUBLE_LINES:
                pen.setCompoundType(0);
                pen.setDashCap(0);
                pen.setAlignment(0);
                break;
            case CompoundLineType.THICK_THIN_DOUBLE_LINES:
                pen.setCompoundType(2);
                pen.setDashCap(2);
                pen.setAlignment(2);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Stops follow the getDashStyle code: SOLID two, DASH even thirds, DASH_DOT late, DOT early
     * and LARGE_DASH six. Codes 5 to 10 throw, so buildFormat stops before any dash style is
     * applied.
     */
    private void applyCompoundArray(Pen pen) {
        switch (getDashStyle()) {
            case DashStyle.SOLID:
                pen.setCompoundArray(STOPS_TWO);
                break;
            case DashStyle.DASH:
                pen.setCompoundArray(STOPS_EVEN);
                break;
            case DashStyle.DASH_DOT:
                pen.setCompoundArray(STOPS_LATE);
                break;
            case DashStyle.DOT:
                pen.setCompoundArray(STOPS_EARLY);
                break;
            case DashStyle.LARGE_DASH:
                pen.setCompoundArray(STOPS_SIX);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void applyPaint(Paint2 paint) {
        if (getFillStyleOrDefault() != null) {
            getFillStyleOrDefault().applyPaint(paint);
        }
    }

    /**
     The fill style of the line
     */
    public FillBase getFillStyleOrDefault() {
        // Returns the stored fill as is, possibly null; unlike getDashStyleOrDefault, it creates
        // no default.
        return fillColor;
    }

    public void setFillStyle(FillBase fillColor) {
        this.fillColor = fillColor;
    }

    /**
     Returns or sets the weight (thickness) of the line.
     */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getDashStyle() {
        return lineCap;
    }

    public void setDashStyle(int lineCap) {
        this.lineCap = lineCap;
    }

    public int getLineCap() {
        return endArrow;
    }

    public void setLineCap(int endArrow) {
        this.endArrow = endArrow;
    }

    public int getCompoundType() {
        return beginArrow;
    }

    public void setCompoundType(int beginArrow) {
        this.beginArrow = beginArrow;
    }

    /**
     * The created PresetDashStyle is stored, so later calls, buildFormat and copy all see the same
     * object.
     */
    public DashStyleBase getDashStyleOrDefault() {
        if (fillStyle == null)
            fillStyle = new PresetDashStyle();
        return fillStyle;
    }

    public void setDashStyle(DashStyleBase fillStyle) {
        this.fillStyle = fillStyle;
    }

    /**
     Returns or sets the endpoint of the line
     */
    public TailLineEnd getTailEnd() {
        return tailEnd;
    }

    public void setTailEnd(TailLineEnd tailEnd) {
        this.tailEnd = tailEnd;
    }

    /**
     Returns or sets the arrow of the line’s beginning point
     */
    public HeadLineEnd getHeadEnd() {
        return headEnd;
    }

    public void setHeadEnd(HeadLineEnd headEnd) {
        this.headEnd = headEnd;
    }
}
