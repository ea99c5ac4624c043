/*
 * Contract that accepts a Font2 and returns nothing.
 */
package com.aspose.page.internal.font2;

abstract interface TagSink
{
  void accept(Font2 paramFont2);
}
