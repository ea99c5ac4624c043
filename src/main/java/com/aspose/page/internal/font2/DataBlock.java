/*
 * Public contract for a block that reports an int size and a byte array.
 */
package com.aspose.page.internal.font2;

public abstract interface DataBlock
{
  int getSize();
  
  byte[] getBytes();
}
