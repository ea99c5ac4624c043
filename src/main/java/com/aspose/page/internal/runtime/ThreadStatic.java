package com.aspose.page.internal.runtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a static field whose value is kept per thread.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadStatic
{
}
