package com.aspose.page.internal.postscript;

import java.awt.Paint;
import java.io.Serializable;

/**
 * The implementation of a pattern instance (the Implementation entry of a pattern dictionary):
 * the paint that fills with the pattern.
 */
public class PatternObject extends PsAtom implements Serializable {

    private final Paint paint;

    public PatternObject(Paint paint) {
        super("pattern", true);
        this.paint = paint;
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public String getTypeName() {
        return "patterntype";
    }
}
