/*
 * Numeric contract that tests whether a double is accepted and maps one double to another.
 */
package com.aspose.page.internal.font2;

abstract interface DoubleFilter
  extends Numeric
{
  boolean accepts(double paramDouble);
  
  double transform(double paramDouble);
}
