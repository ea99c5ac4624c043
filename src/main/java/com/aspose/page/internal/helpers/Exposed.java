package com.aspose.page.internal.helpers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member exposed to callers outside its class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Exposed
{
}
