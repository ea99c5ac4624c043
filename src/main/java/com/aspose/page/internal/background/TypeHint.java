package com.aspose.page.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies a target class for functions, types and constructors.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface TypeHint {
  /**
   * @return the target class
   */
  @SuppressWarnings("rawtypes")
  Class type() default Object.class;
}
