/*
 * Contract that produces a FontDefinition from a given ChildrenHolder.
 */
package com.aspose.page.internal.font2;

abstract interface ChildResolver
{
  FontDefinition resolveChild(ChildrenHolder paramChildrenHolder);
}
