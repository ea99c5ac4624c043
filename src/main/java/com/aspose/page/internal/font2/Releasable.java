/*
 * Contract with a single no-argument release method.
 */
package com.aspose.page.internal.font2;

abstract interface Releasable
{
  void release();
}
