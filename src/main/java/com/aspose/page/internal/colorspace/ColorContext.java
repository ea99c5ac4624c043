package com.aspose.page.internal.colorspace;

import com.aspose.page.internal.colors.ColorResolver;

/**
 * The colour resolution a filter stage renders against.
 */
public interface ColorContext extends ColorResolver {
}
