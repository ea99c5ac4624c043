/*
 * Contract exposing a ByteStream, a list of Integer keys, and an enabled flag with a getter and a
 * setter.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.ByteStream;

abstract interface FontContext2
{
  ByteStream getRenderer();
  
  ObjectList<Integer> getCacheKeys();
  
  boolean isEnabled();
  
  void setEnabled(boolean paramBoolean);
}
