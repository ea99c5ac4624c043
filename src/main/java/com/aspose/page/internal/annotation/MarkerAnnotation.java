/*
 * Annotation subtype that declares no members of its own.
 */
package com.aspose.page.internal.annotation;

import java.lang.annotation.Annotation;

public interface MarkerAnnotation extends Annotation
{
}
