/*
 * Runtime annotation with a name string and from and to classes, empty and Object by default, for
 * methods, types and constructors.
 */
package com.aspose.page.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface TypeMapping {
    String name() default "";

    Class from() default Object.class;

    Class to() default Object.class;
}
