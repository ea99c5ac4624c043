/*
 * Contract returning a HandlerRegistry for an int argument.
 */
package com.aspose.page.internal.font2;

abstract interface RegistryProvider
{
  HandlerRegistry getRegistry(int paramInt);
}
