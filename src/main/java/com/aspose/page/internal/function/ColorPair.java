package com.aspose.page.internal.function;

import com.aspose.page.internal.units.Color2;

/**
 * The colours at the two ends of a gradient segment.
 */
public class ColorPair {

    private final Color2 first;
    private final Color2 second;

    public ColorPair(Color2 first, Color2 second) {
        this.first = first;
        this.second = second;
    }

    public Color2 getFirst() {
        return first;
    }

    public Color2 getSecond() {
        return second;
    }
}
