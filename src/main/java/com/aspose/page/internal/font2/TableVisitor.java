/*
 * Contract with begin and end calls, each receiving a TableMarker.
 */
package com.aspose.page.internal.font2;

interface TableVisitor
{
  void beginTable(TableMarker paramTableMarker);
  
  void endTable(TableMarker paramTableMarker);
}
