package com.aspose.page.internal.collections;

import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects points from several arrays into one.
 */
public class PointCollector
{
	private final List<Object> points = new ArrayList<Object>();

	public void add(Object[] items)
	{
		Collections.addAll(points, items);
	}

	/**
	 * The collected points as a Java array of the element type.
	 */
	public Object toArray(TypeInfo elementType)
	{
		Object array = Array.newInstance(elementType.getUnderlyingClass(), points.size());
		for (int i = 0; i < points.size(); i++)
		{
			Array.set(array, i, points.get(i));
		}
		return array;
	}
}
