package com.aspose.page.internal.runtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an enum class whose values are bit flags, so a value prints as the names of its set bits.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Flags
{
}
