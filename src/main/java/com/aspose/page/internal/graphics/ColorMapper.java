package com.aspose.page.internal.graphics;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache of colour conversions from inputCount components to outputCount values, keyed by the
 * exact input components.
 */
public class ColorMapper {
    private final int inputCount;
    private final int outputCount;
    private final Map<String, float[]> entries = new HashMap<String, float[]>();

    public ColorMapper(int inputCount, int outputCount) {
        this.inputCount = inputCount;
        this.outputCount = outputCount;
    }

    private static String key(float[] input) {
        return java.util.Arrays.toString(input);
    }

    /** Remembers the result for input. */
    public void put(float[] input, float[] result) {
        entries.put(key(input), result.clone());
    }

    /** Copies the remembered result for input into result; false when there is none. */
    public boolean tryGet(float[] input, float[] result) {
        float[] r = entries.get(key(input));
        if (r == null) {
            return false;
        }
        System.arraycopy(r, 0, result, 0, Math.min(r.length, result.length));
        return true;
    }
}
