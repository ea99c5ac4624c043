/*
 * Factory contract for a Positioner, a FontFileProvider, a Describable and a StreamSource, each
 * built from the given arguments.
 */
package com.aspose.page.internal.font2;

abstract interface PipelineFactory
{
  Positioner createPositioner(ItemList paramItemList);
  
  FontFileProvider createWriter(Font2 paramFont2, FontFormat paramFontFormat);
  
  Describable describe(Font2 paramFont2);
  
  StreamSource createParser(AbstractStreamSource paramAbstractStreamSource, TrueTypeFont2 paramTrueTypeFont2);
}
