/*
 * Marker annotation with no members, retained at run time and allowed only on type declarations,
 * so reflection can detect it on a class.
 */
package com.aspose.page.internal.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeMarker {
}
