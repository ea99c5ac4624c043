package com.aspose.page.internal.effects;

/**
 * Has no state. EffectApplier selects mode 1 when a Marker is present, unless a Tint is present
 * too.
 */
public class Marker implements EffectParam {
}
