/*
 * Contract exposing an array of FontDefinition children through one getter.
 */
package com.aspose.page.internal.font2;

abstract interface ChildrenHolder
{
  FontDefinition[] getChildren();
}
