package com.aspose.page.internal.runtime;

/**
 * A value that gives its text through toString.
 */
public interface StringConvertible
{
}
