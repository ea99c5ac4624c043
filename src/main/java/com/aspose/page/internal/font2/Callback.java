/*
 * Contract for receiving one untyped object as an event, returning nothing.
 */
package com.aspose.page.internal.font2;

abstract interface Callback
{
  void onEvent(Object paramObject);
}
