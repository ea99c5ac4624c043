package com.aspose.page.internal.geometry2;

/**
 * The pen type of the XPS drawing code; StrokePen holds the behaviour.
 */
public class DrawingPen extends StrokePen {
    public DrawingPen(ArgbColor color, float width) {
        super(color, width);
    }
}
