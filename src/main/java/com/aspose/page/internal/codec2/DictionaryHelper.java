/*
 * Wraps Dictionary lookups, which return values through a one-element out array, and adds default
 * and failure handling; it also loads key/value pairs from a flat array.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.collections.Dictionary;
import com.aspose.page.internal.collections.PairSink;

public class DictionaryHelper
{
	/**
	 * pairs alternates key and value; an odd last element is ignored. When reverseMapping is
	 * given, each value also maps back to its key.
	 */
	public static void fillPairs(Object[] pairs, PairSink mapping, Dictionary<Object, Object> reverseMapping)
	{
		int len = pairs.length / 2;
		for (int i = 0; i < len; i++)
		{
			mapping.add(pairs[i * 2], pairs[i * 2 + 1]);
			if (reverseMapping != null)
			{
				reverseMapping.add(pairs[i * 2 + 1], pairs[i * 2]);
			}
		}
	}

	/**
	 * A null key, a missing entry or a null value falls back to defaultValue; if that is null too,
	 * ExceptionBase is thrown.
	 */
	public static <TKey, TValue> TValue convertOrDefault(Dictionary<TKey, TValue> dict, TKey key, TValue defaultValue)
	{
		if (key != null)
		{
			// the looked-up value is returned through out[0]
			Object[] out = { null };
			dict.tryGetValue(key, out);
			Object o = out[0];
			if (o != null)
			{
				return (TValue) o;
			}
		}

		if (defaultValue != null)
		{
			return defaultValue;
		}

		throw new ExceptionBase(StringFormatter.format("Cannot convert '{0}'.", new Object[] { key }));
	}

	public static <TKey, TValue> TValue convert(Dictionary<TKey, TValue> dict, TKey key)
	{
		return convertOrDefault(dict, key, null);
	}

	public static <TKey, TValue> TValue convertOrNull(Dictionary<TKey, TValue> dict, TKey key)
	{
		if (key == null)
		{
			return null;
		}

		Object[] out = { null };
		dict.tryGetValue(key, out);
		return (TValue) out[0];
	}

	/**
	 * Value 6 gives true for flag 2 and false for flag 3; flag 0 always gives true.
	 */
	public static boolean hasFlag(int value, int flag)
	{
		return (value & flag) == flag;
	}
}
