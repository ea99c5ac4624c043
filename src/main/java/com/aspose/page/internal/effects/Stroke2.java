package com.aspose.page.internal.effects;

import com.aspose.page.internal.effect.FilterNode;

/**
 * Wraps one filter node, which stays null until it is set.
 */
public class Stroke2 implements EffectParam {

    private FilterNode filter;

    public FilterNode getFilter() {
        return filter;
    }

    public void setFilter(FilterNode filter) {
        this.filter = filter;
    }
}
