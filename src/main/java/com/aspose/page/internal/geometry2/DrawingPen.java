package com.aspose.page.internal.geometry2;

/**
 * The pen type of the XPS drawing code; LazyValue holds the behaviour.
 */
public class DrawingPen extends LazyValue {
    public DrawingPen(ValueFactory color, float width) {
        super(color, width);
    }
}
