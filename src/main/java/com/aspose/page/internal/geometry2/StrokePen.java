package com.aspose.page.internal.geometry2;

import com.aspose.page.internal.lineend.TransformMatrix;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * A pen: a brush and a width, with caps (0 flat, 1 square, 2 round, 3 triangle), a line join (0
 * miter, 1 bevel, 2 round, 3 miter clipped), a dash style (0 solid, 1 dash, 2 dot, 3 dash dot, 4
 * dash dot dot, 5 custom) and an alignment. It strokes shapes as a java.awt.Stroke. The shared pens
 * of SlotHolder have modifiable cleared, and their setters throw.
 */
public class StrokePen implements Stroke {
    boolean modifiable = true;
    private Brush brush;
    private float width;
    private int startCap;
    private int endCap;
    private int dashCap;
    private int lineJoin;
    private float miterLimit = 10f;
    private int alignment;
    private int dashStyle;
    private float[] dashPattern;
    private float dashOffset;
    private float[] compoundArray = new float[0];
    private TransformMatrix transform;

    public StrokePen(ArgbColor color) {
        this(color, 1f);
    }

    public StrokePen(ArgbColor color, float width) {
        this(new ColorBrush(color), width);
    }

    public StrokePen(Brush brush) {
        this(brush, 1f);
    }

    public StrokePen(Brush brush, float width) {
        this.brush = brush;
        this.width = width;
    }

    private void checkModifiable() {
        if (!modifiable) {
            throw new IllegalArgumentException("Changes cannot be made to Pen because permissions are not valid.");
        }
    }

    /** The stroke this pen draws with: the pen itself. */
    public Object getValue() {
        return this;
    }

    public Brush getBrush() {
        return brush;
    }

    public void setBrush(Brush value) {
        checkModifiable();
        brush = value;
    }

    /** The colour of a solid pen; other brushes give the empty colour. */
    public ArgbColor getColor() {
        return brush instanceof ColorBrush ? ((ColorBrush) brush).getColor() : new ArgbColor();
    }

    public void setColor(ArgbColor value) {
        setBrush(new ColorBrush(value));
    }

    public void setColor(int red, int green, int blue) {
        setColor(ArgbColor.fromArgb(red, green, blue));
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        checkModifiable();
        width = value;
    }

    public int getStartCap() {
        return startCap;
    }

    public void setStartCap(int value) {
        checkModifiable();
        startCap = value;
    }

    public int getEndCap() {
        return endCap;
    }

    public void setEndCap(int value) {
        checkModifiable();
        endCap = value;
    }

    /** Sets the cap of both line ends. */
    public void setCapStyle(int value) {
        setStartCap(value);
        setEndCap(value);
    }

    public int getDashCap() {
        return dashCap;
    }

    public void setDashCap(int value) {
        checkModifiable();
        dashCap = value;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        checkModifiable();
        lineJoin = value;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        checkModifiable();
        miterLimit = value;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        checkModifiable();
        alignment = value;
    }

    public int getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(int value) {
        checkModifiable();
        dashStyle = value;
    }

    /** The dash lengths in widths; the preset styles give their own patterns. */
    public float[] getDashArray() {
        switch (dashStyle) {
            case 1:
                return new float[] { 3, 1 };
            case 2:
                return new float[] { 1, 1 };
            case 3:
                return new float[] { 3, 1, 1, 1 };
            case 4:
                return new float[] { 3, 1, 1, 1, 1, 1 };
            case 5:
                return dashPattern == null ? new float[] { 1 } : dashPattern.clone();
            default:
                return new float[0];
        }
    }

    /** A custom dash pattern; the style becomes 5 (custom). Every length must be positive. */
    public void setDashPattern(float[] value) {
        checkModifiable();
        if (value == null || value.length == 0) {
            throw new IllegalArgumentException("Parameter is not valid.");
        }
        for (float f : value) {
            if (f <= 0) {
                throw new IllegalArgumentException("Parameter is not valid.");
            }
        }
        dashPattern = value.clone();
        dashStyle = 5;
    }

    /** Keeps the first count dash lengths; a count of 0 makes the pen solid again. */
    public void setDashArrayCount(int count) {
        checkModifiable();
        if (count <= 0) {
            dashPattern = null;
            dashStyle = 0;
        } else if (dashPattern != null && count < dashPattern.length) {
            dashPattern = java.util.Arrays.copyOf(dashPattern, count);
        }
    }

    public float getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(float value) {
        checkModifiable();
        dashOffset = value;
    }

    public float[] getCompoundArray() {
        return compoundArray.clone();
    }

    public void setCompoundArray(float[] value) {
        checkModifiable();
        compoundArray = value.clone();
    }

    public TransformMatrix getTransform() {
        return transform;
    }

    public void setTransform(TransformMatrix value) {
        checkModifiable();
        transform = value;
    }

    /** The Java2D stroke for this pen's width, caps, join, miter limit and dashes. */
    public BasicStroke toBasicStroke() {
        int cap = endCap == 1 ? BasicStroke.CAP_SQUARE : endCap == 2 ? BasicStroke.CAP_ROUND : BasicStroke.CAP_BUTT;
        int join = lineJoin == 1 ? BasicStroke.JOIN_BEVEL : lineJoin == 2 ? BasicStroke.JOIN_ROUND
                : BasicStroke.JOIN_MITER;
        float w = width;
        float[] dash = getDashArray();
        if (dash.length == 0) {
            return new BasicStroke(w, cap, join, Math.max(1f, miterLimit));
        }
        float unit = w > 0 ? w : 1f;
        float[] scaled = new float[dash.length];
        for (int i = 0; i < dash.length; i++) {
            scaled[i] = dash[i] * unit;
        }
        return new BasicStroke(w, cap, join, Math.max(1f, miterLimit), scaled, dashOffset * unit);
    }

    @Override
    public Shape createStrokedShape(Shape shape) {
        return toBasicStroke().createStrokedShape(shape);
    }

    public StrokePen copy() {
        StrokePen p = new StrokePen(brush, width);
        p.startCap = startCap;
        p.endCap = endCap;
        p.dashCap = dashCap;
        p.lineJoin = lineJoin;
        p.miterLimit = miterLimit;
        p.alignment = alignment;
        p.dashStyle = dashStyle;
        p.dashPattern = dashPattern == null ? null : dashPattern.clone();
        p.dashOffset = dashOffset;
        p.compoundArray = compoundArray.clone();
        p.transform = transform;
        return p;
    }

    public void dispose() {
    }
}
