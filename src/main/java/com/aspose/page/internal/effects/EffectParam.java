package com.aspose.page.internal.effects;

/**
 * Declares no members, so consumers pick out concrete parameter classes by casting.
 */
public interface EffectParam {
    // Marker interface for all effect parameter types.
}
