/*
 * Non-instantiable helper that converts a double to an int by delegating to
 * DecimalFormatter.toInt32.
 */
package com.aspose.page.internal.font3;

import com.aspose.page.internal.runtime.DecimalFormatter;

/**
 * Converts doubles to integers.
 */
public class DoubleConverter {

    private DoubleConverter() {
    }

    public static int toInt(double value) {
        return DecimalFormatter.toInt32(value);
    }
}
