package com.aspose.page.internal.effects;

import com.aspose.page.internal.effect.FillBase;

/**
 * Wraps one fill, which stays null until it is set.
 */
public class Stroke2 implements EffectParam {

    private FillBase filter;

    public FillBase getFilter() {
        return filter;
    }

    public void setFilter(FillBase filter) {
        this.filter = filter;
    }
}
