/*
 * Base for paints that get a base colour from a subclass hook, then pass it through their own
 * colour filters and finally through an optional filter from the caller. The effects list is
 * created on first access. copyInto deep-copies each filter into a target, and every subclass's
 * copy method calls it after setting its own fields.
 */
package com.aspose.page.internal.paint;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.colors.ColorResolver;
import com.aspose.page.internal.filter2.ColorFilter;
import com.aspose.page.internal.units.Color2;

import java.util.Iterator;

public abstract class AbstractPaint implements Paint2 {
    private ObjectList<ColorFilter> effects;

    @Override
    public Color2 resolveColor(ColorResolver resolver, ColorFilter def) {
        Color2 value = resolveColor(resolver);
        return applyEffects(value, def);
    }

    /**
     * Paints ignore an applied paint by default; DelegatingPaint overrides this to store it.
     */
    @Override
    public void applyPaint(Paint2 paint) {
    }

    @Override
    public abstract Paint2 copy();

    protected abstract Color2 resolveColor(ColorResolver resolver);

    private Color2 applyEffects(Color2 value, ColorFilter def) {

        // Filters run in list order and the caller's filter runs last; with two effects and a
        // non-null def, the colour passes through three filters.
        for (ColorFilter effect : getEffects()) {
            value = effect.apply(value);
        }
        if (def != null) {
            value = def.apply(value);
        }

        return value;
    }

    /**
     * The target's list is replaced, not appended to, so any filters it held before are dropped.
     */
    protected void copyInto(AbstractPaint target) {
        ObjectList<ColorFilter> result = new ObjectList<ColorFilter>(getEffects().size());

        Iterator iterator = getEffects().getEnumerator();
        while (iterator.hasNext()) {
            result.add(((ColorFilter) iterator.next()).copy());
        }
        target.setEffects(result);
    }

    @Override
    public ObjectList<ColorFilter> getEffects() {
        if (effects == null) {
            effects = new ObjectList<ColorFilter>();
        }
        return effects;
    }

    @Override
    public void setEffects(ObjectList<ColorFilter> value) {
        effects = value;
    }
}
