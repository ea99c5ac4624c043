package com.aspose.page.internal.collections;

import com.aspose.page.internal.runtime.SystemArray;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects annotations in the order they are added.
 */
public class AnnotationCollector implements AnnotationSink
{
	private final List<Annotation> annotations = new ArrayList<Annotation>();

	public AnnotationCollector()
	{
	}

	/**
	 * Starts with the annotations of the wrapped array, in order; a null array gives none.
	 */
	public AnnotationCollector(SystemArray source)
	{
		if (source != null)
		{
			for (int i = 0; i < source.getLength(); i++)
			{
				annotations.add((Annotation) source.getByIndex(i));
			}
		}
	}

	public void add(Annotation annotation)
	{
		annotations.add(annotation);
	}

	public int size()
	{
		return annotations.size();
	}
}
