/*
 * Contract that builds a FontDefinition from an AbstractStreamSource.
 */
package com.aspose.page.internal.font2;

abstract interface FontFactory2
{
  FontDefinition create(AbstractStreamSource paramAbstractStreamSource);
}
