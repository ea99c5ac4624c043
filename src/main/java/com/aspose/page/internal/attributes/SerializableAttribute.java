package com.aspose.page.internal.attributes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class whose instances may be serialized ([Serializable]).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableAttribute
{
}
