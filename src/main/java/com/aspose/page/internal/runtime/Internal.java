package com.aspose.page.internal.runtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type or member as internal to the library, as the .NET internal modifier does.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Internal
{
}
