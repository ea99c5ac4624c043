/*
 * Contract reporting supported and active states, with enable and disable calls that each take a
 * string.
 */
package com.aspose.page.internal.font2;

abstract interface Capabilities
{
  boolean isSupported();
  
  boolean isActive();
  
  void enable(String paramString);
  
  void disable(String paramString);
}
