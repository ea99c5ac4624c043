/*
 * Turns the element a TagReader points at into an EffectParam.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.effects.EffectParam;

public interface EffectResolver
{
    public EffectParam resolveEffect(TagReader element);
}
