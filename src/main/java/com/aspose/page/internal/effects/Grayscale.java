package com.aspose.page.internal.effects;

/**
 * Has no state. EffectApplier selects mode 1 when a Grayscale is present, unless a BiLevel is present
 * too.
 */
public class Grayscale implements EffectParam {
}
