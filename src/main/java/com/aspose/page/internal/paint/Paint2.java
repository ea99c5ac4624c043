/*
 * Contract for paints: resolve a colour through a resolver with an optional extra filter, make a
 * copy, and hold a list of colour filters. It also inherits applyPaint from PaintConsumer.
 */
package com.aspose.page.internal.paint;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.colors.ColorResolver;
import com.aspose.page.internal.effect.PaintConsumer;
import com.aspose.page.internal.filter2.ColorFilter;
import com.aspose.page.internal.units.Color2;

public interface Paint2 extends PaintConsumer {
    Color2 resolveColor(ColorResolver resolver, ColorFilter filter);

    Paint2 copy();

    ObjectList<ColorFilter> getEffects();

    void setEffects(ObjectList<ColorFilter> value);
}
