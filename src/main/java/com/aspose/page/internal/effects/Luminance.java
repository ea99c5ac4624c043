/*
 * Carries brightness and contrast as Length values. Each starts as a new Length, so the getters
 * return a non-null value unless a setter has stored null.
 */
package com.aspose.page.internal.effects;

import com.aspose.page.internal.util.Length;

/**
 * EffectApplier maps each value from [-1, 1] to [0, 1]. Without a Luminance it uses 0.5.
 */
public class Luminance implements EffectParam {

    private Length brightness = new Length();

    private Length contrast = new Length();

    public Length getBrightness() {
        return brightness;
    }

    public void setBrightness(Length brightness) {
        this.brightness = brightness;
    }

    public Length getContrast() {
        return contrast;
    }

    public void setContrast(Length contrast) {
        this.contrast = contrast;
    }
}
