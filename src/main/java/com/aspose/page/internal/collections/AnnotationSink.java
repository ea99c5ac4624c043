package com.aspose.page.internal.collections;

import java.lang.annotation.Annotation;

/**
 * Receives the annotations of a member.
 */
public interface AnnotationSink
{
	void add(Annotation annotation);

	int size();
}
