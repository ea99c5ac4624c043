package com.aspose.page.internal.geometry2;

/**
 * Named colours for drawing.
 */
public final class Colors {
    public static final ValueFactory BLACK = ValueFactory.fromKnownColor(35);
    public static final ValueFactory WHITE = ValueFactory.fromKnownColor(164);
    public static final ValueFactory TRANSPARENT = ValueFactory.fromKnownColor(27);

    private Colors() {
    }
}
