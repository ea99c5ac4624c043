/*
 * Contract that hands out a Capabilities instance through a single getter.
 */
package com.aspose.page.internal.font2;

abstract interface CapabilityProvider
{
  Capabilities getCapabilities();
}
