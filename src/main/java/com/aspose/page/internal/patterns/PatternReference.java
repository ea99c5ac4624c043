package com.aspose.page.internal.patterns;

import com.aspose.page.internal.function.PatternBase;

/**
 * A cache entry that stands for a pattern made for another resource manager; the pattern itself
 * is listed again in the manager that finds it.
 */
public interface PatternReference {

    PatternBase getPattern();
}
