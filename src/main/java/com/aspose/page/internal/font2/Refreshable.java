/*
 * Contract with a single no-argument refresh method.
 */
package com.aspose.page.internal.font2;

abstract interface Refreshable
{
  void refresh();
}
