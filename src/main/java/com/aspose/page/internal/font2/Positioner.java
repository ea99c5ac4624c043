/*
 * Contract that takes a point and a FontOutline unit and exposes an ItemList state.
 */
package com.aspose.page.internal.font2;

abstract interface Positioner
{
  void moveTo(double paramDouble1, double paramDouble2);
  
  void setUnit(FontOutline paramFontOutline);
  
  ItemList getState();
}
