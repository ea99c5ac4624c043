/*
 * Marker annotation for method parameters, kept at run time so reflection can find it.
 */
package com.aspose.page.internal.marshal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParameterMarker {

}
