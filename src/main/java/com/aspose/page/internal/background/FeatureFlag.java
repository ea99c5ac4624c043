package com.aspose.page.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks methods, types and constructors with an on/off flag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface FeatureFlag {
  /**
   * @return whether the marked element is enabled
   */
  boolean enabled() default false;
}
