/*
 * Contract taking an object and a ByteTable.ChangeEvent; EventDispatcher has the same shape.
 */
package com.aspose.page.internal.font2;

abstract interface Dispatcher
{
  void dispatch2(Object paramObject, ByteTable.ChangeEvent paramChangeEvent);
}
