package com.aspose.page.internal.drawing;

import com.aspose.page.internal.geometry2.ColorBrush;
import com.aspose.page.internal.geometry2.ArgbColor;

/**
 * A brush of one colour under the name the text code uses; ColorBrush holds the behaviour.
 */
public class SolidBrush extends ColorBrush {
    public SolidBrush(ArgbColor color) {
        super(color);
    }
}
