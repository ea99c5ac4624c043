package com.aspose.page.internal.effects;

import com.aspose.page.internal.util.Length;

/**
 * EffectApplier only checks whether a BiLevel is present, which selects mode 2; it never reads the
 * threshold.
 */
public class BiLevel implements EffectParam {

    private Length threshold = new Length();

    public Length getThreshold() {
        return threshold;
    }

    public void setThreshold(Length threshold) {
        this.threshold = threshold;
    }
}
