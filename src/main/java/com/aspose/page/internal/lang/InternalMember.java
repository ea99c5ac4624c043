package com.aspose.page.internal.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member internal to the library.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface InternalMember
{
}
