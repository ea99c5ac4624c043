package com.aspose.page.internal.runtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field that caches a value computed on first use.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Cached
{
}
