package com.aspose.page.internal.cloning;

/**
 * Marks the value types that value holders keep.
 */
public interface Copyable<T>
{
}
