/*
 * Contract taking an object and a ByteTable.ChangeEvent, the same shape as Dispatcher.
 */
package com.aspose.page.internal.font2;

abstract interface EventDispatcher
{
  void dispatch(Object paramObject, ByteTable.ChangeEvent paramChangeEvent);
}
