/*
 * A runtime annotation for types, methods, fields, parameters and constructors that carries one
 * value of each primitive type plus a string and a class, defaulting to false, zero, empty or
 * Object.
 */
package com.aspose.page.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface Metadata {
    boolean flag() default false;
    byte octet() default 0;
    char symbol() default 0;
    double real() default 0;
    short small() default 0;
    int count() default 0;
    long big() default 0;
    float ratio() default 0;
    String text() default "";
    Class type() default Object.class;
}
