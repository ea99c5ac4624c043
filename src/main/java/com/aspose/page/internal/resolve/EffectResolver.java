package com.aspose.page.internal.resolve;

import com.aspose.page.internal.colorspace.ColorContext;

/**
 * The colour resolution effects render against.
 */
public interface EffectResolver extends ColorContext {
}
