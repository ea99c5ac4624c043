/*
 * Contract exposing a boolean through a getter and a setter.
 */
package com.aspose.page.internal.font2;

abstract interface Toggle
{
  boolean isToggled();
  
  void setToggled(boolean paramBoolean);
}
