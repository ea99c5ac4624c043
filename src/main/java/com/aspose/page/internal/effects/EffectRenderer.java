/*
 * Contract for applying a list of effect parameters to a texture brush in a render context;
 * EffectApplier implements it.
 */
package com.aspose.page.internal.effects;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.effect.RenderContext;
import com.aspose.page.internal.units.TextureBrush;

public interface EffectRenderer {
    void applyEffects(TextureBrush image, RenderContext ctx, ObjectList<EffectParam> effects);
}
