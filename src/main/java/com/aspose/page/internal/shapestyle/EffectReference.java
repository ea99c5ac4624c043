package com.aspose.page.internal.shapestyle;

/**
 * A style reference to an effect style.
 */
public class EffectReference extends StyleReference {
}
