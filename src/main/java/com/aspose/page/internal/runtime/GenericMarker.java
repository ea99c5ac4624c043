/*
 * Declares an empty generic class with one type parameter and no members.
 */
package com.aspose.page.internal.runtime;

public class GenericMarker<T>
{
}
