package com.aspose.page.internal.resolve;

// STUB
public interface EffectResolver {
}
