/*
 * Contract turning a Glyph2 into a long and fetching Glyph2 entries by long, by index or by
 * Handle.
 */
package com.aspose.page.internal.font2;

public abstract interface IndexedTable
{
  long toLong(Glyph2 paramGlyph2);
  
  void setRange(long paramLong1, long paramLong2);
  
  Glyph2 getEntry(long paramLong);
  
  Glyph2 getEntryByIndex(long paramLong);
  
  Glyph2 lookup(Handle paramHandle, long paramLong);
}
