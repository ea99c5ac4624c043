/*
 * Effect parameter with no state; EffectApplier ignores this type.
 */
package com.aspose.page.internal.effects;

public class Sentinel implements EffectParam {
}
