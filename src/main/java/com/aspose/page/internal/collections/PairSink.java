package com.aspose.page.internal.collections;

/**
 * Receives key and value pairs (IDictionary.Add).
 */
public interface PairSink
{
	void add(Object key, Object value);
}
