package com.aspose.page.internal.enumeration;

/**
 * Walks the entries of a dictionary, giving the value of the entry it stands on.
 */
public interface DictionaryEnumerator extends Enumerator
{
    Object getValue();
}
