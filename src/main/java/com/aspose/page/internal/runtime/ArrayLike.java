package com.aspose.page.internal.runtime;

/**
 * Marks a class whose instances behave as arrays for type queries.
 */
public interface ArrayLike
{
}
