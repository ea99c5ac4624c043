package com.aspose.page.internal.drawing;

import com.aspose.page.internal.geometry2.ArgbColor;

/**
 * A brush of one colour under the name the XPS writer uses; ColorBrush holds the behaviour.
 */
public class ValueProvider extends SolidBrush {
    public ValueProvider(ArgbColor color) {
        super(color);
    }
}
