/*
 * Runtime annotation with one boolean enabled flag, false by default, for methods, types and
 * constructors.
 */
package com.aspose.page.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface Transient {
    boolean enabled() default false;
}
