/*
 * Builds a gradient brush for a fill's bounds from an ordered list of color stops. layout first
 * resolves the bounds, mapping them through the padding when one is set. It then has the shade
 * transform, which is linear unless set, create the brush. Finally it sets the brush's
 * interpolation colors from buildStages, which resolves each stage's paint through the context's
 * color context and filter. buildStages also adds stops at 0 and 1 when the outer stages fall
 * short of them, and mirrors the colors when the shade reports clipping. The stage list, shade and
 * padding are created lazily by their getters.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.GradientBrush;

import java.util.Iterator;

public class GradientFill extends FillBase {
    /**
     * Creates the brush from the bounds; getTransform substitutes a LinearShade when this is null.
     */
    private GradientShade transform;
    /**
     * Stages in ascending offset order; the first and last ones decide whether edge stops are
     * added.
     */
    private ObjectList<GradientStop> stages;
    /**
     * Passed to the shade's render call.
     */
    private boolean reversed;
    /**
     * Only read, written and copied in the code shown here.
     */
    private int mode;
    private RelativeRect padding;

    /**
     * The shade receives the normalized bounds and the reversed flag. Its result then gets the
     * stage colors, which are null when there are no stages.
     */
    @Override
    public AbstractBrush layout(RenderContext context) {
        PdfRectangle rect = resolveBounds(context).getNormalized();
        GradientBrush gradient = getTransform().render(rect.getNormalized(), context, isReversed());
        gradient.setInterpolationColors(buildStages(context));
        gradient.setWrapMode(3);
        return gradient;
    }

    @Override
    public void applyPaint(Paint2 paint) {
        Iterator iter = getStages().iterator();
        while (iter.hasNext()) {
            ((GradientStop) iter.next()).getSource().applyPaint(paint);
        }
    }

    /**
     * Each stage is copied through GradientStop.copy, so the copies share their amount Length
     * objects. getPadding() here creates a padding RelativeRect on this fill if none was set.
     */
    @Override
    public FillBase copy() {
        GradientFill chain = new GradientFill();
        chain.setReversed(isReversed());
        chain.setMode(getMode());
        Iterator iter = getStages().iterator();
        while (true) {
            if (!iter.hasNext()) {
                break;
            } else {
                GradientStop stage = (GradientStop) iter.next();
                GradientStop copy = stage.copy();
                chain.getStages().add(copy);
            }
        }
        chain.setTransform(getTransform().copy());
        chain.setPadding(getPadding().copy());
        return chain;
    }

    @Override
    public Color2 measure(RenderContext context) {
        // Returns UNSET for any context, so a gradient reports no single measured color.
        return Color2.UNSET;
    }

    /**
     * Reads the padding field directly instead of calling getPadding, so that no RelativeRect is
     * created as a side effect. Once a padding exists, including one left by copy(), the bounds
     * pass through its transform.
     */
    private PdfRectangle resolveBounds(RenderContext context) {
        PdfRectangle rect = new PdfRectangle();
        if (padding != null) {
            getPadding().transform(context.getBounds().getNormalized()).copyTo(rect);
        } else {
            context.getBounds().copyTo(rect);
        }

        return rect;
    }

    /**
     * An empty list gives null. Otherwise the edge stops go in first, the inner stages fill the
     * remaining slots, and the colors may then be mirrored.
     */
    private ColorStop[] buildStages(RenderContext context) {
        if (getStages().size() == 0) {
            return null;
        } else {
            ColorStop[] stageValues = allocateStages();
            fillEdgeStages(stageValues, context);
            fillStages(stageValues, context);
            reverseStages(stageValues);
            return stageValues;
        }
    }

    private void reverseStages(ColorStop[] stageValues) {
        if (!getTransform().isClipped()) {
            return;
        }
        int i = 0;
        while (i < (float) stageValues.length / 2.0F) {
            Color2 firstUnit = stageValues[i].getColor();
            int mirror = stageValues.length - 1 - i;
            stageValues[i] = new ColorStop(stageValues[mirror].getColor(), stageValues[i].getOffset());
            stageValues[mirror] = new ColorStop(firstUnit, stageValues[mirror].getOffset());
            i++;
        }
    }

    /**
     * For example, stages at 0.2 and 0.8 give 2 + 1 + 1 = 4 slots. A single stage at exactly 0 and
     * one at exactly 1 give just 2.
     */
    private ColorStop[] allocateStages() {
        int size = getStages().size();
        if (hasLeadingStage()) {
            size++;
        }
        if (hasTrailingStage()) {
            size++;
        }
        return new ColorStop[size];
    }

    private void fillStages(ColorStop[] stageValues, RenderContext context) {
        // Shifts the inner stages past slot 0 when that slot holds the padded leading stop.
        int offset = hasLeadingStage() ? 1 : 0;
        int i = 0;
        while (i < getStages().size()) {
            // Each stage's offset comes from its own amount cast to float.
            stageValues[offset + i] = ((GradientStop) getStages().get(i)).render(context.getContext(), context.getSource());
            i++;
        }
    }

    // Pads the stage list with extra stops at 0 and 1 when the first or last stage does not reach them.
    private void fillEdgeStages(ColorStop[] stageValues, RenderContext context) {
        if (hasLeadingStage()) {
            stageValues[0] = getLeadingStage().renderScaled(0.0F, context.getContext(), context.getSource());
        }
        if (hasTrailingStage()) {
            stageValues[stageValues.length - 1] = getTrailingStage().renderScaled(1.0F, context.getContext(), context.getSource());
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public ObjectList<GradientStop> getStages() {
        if (stages == null) {
            stages = new ObjectList<>();
        }
        return stages;
    }

    public void setStages(ObjectList<GradientStop> stages) {
        this.stages = stages;
    }

    public GradientShade getTransform() {
        if (transform == null) {
            transform = new LinearShade();
        }
        return transform;
    }

    public void setTransform(GradientShade transform) {
        this.transform = transform;
    }

    public RelativeRect getPadding() {
        if (padding == null) {
            padding = new RelativeRect();
        }
        return padding;
    }

    public void setPadding(RelativeRect padding) {
        this.padding = padding;
    }

    private boolean hasLeadingStage() {
        // Exact comparison: a first stage at 0.0001 still adds a leading stop at 0 with that
        // stage's color.
        return getLeadingStage() != null && getLeadingStage().getAmount().getValue() != 0.0;
    }

    private boolean hasTrailingStage() {
        return getTrailingStage() != null && getTrailingStage().getAmount().getValue() != 1.0;
    }

    private GradientStop getLeadingStage() {
        if (getStages().size() == 0) {
            return null;
        } else {
            return (GradientStop) getStages().get(0);
        }
    }

    private GradientStop getTrailingStage() {
        if (getStages().size() == 0) {
            return null;
        } else {
            return (GradientStop) getStages().get(getStages().size() - 1);
        }
    }
}
